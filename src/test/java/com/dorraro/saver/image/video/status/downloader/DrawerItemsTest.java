/*
 * Drives MainActivity's navigation drawer and toolbar under Robolectric by clicking each item,
 * then checking the web page, intent, activity or toast that results. Every test starts from
 * launch() in AppTestBase. Results are read back from Robolectric shadows: the last URL a WebView
 * loaded, the next started activity and the latest toast. Order matters in two places. The
 * open-app test must click before any package exists, and again only after a launchable business
 * package is registered and the source switched. The drawer test changes the static
 * MediaUtils.qurekaUrl and the shadow network state, so its offline check has to come last.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorraro.saver.image.video.status.downloader.ui.ChatActivity;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.PrivacyPolicyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.media.MediaUtils;

/** WhatsApp Web, opening WhatsApp, and the drawer's other items. */
public class DrawerItemsTest extends AppTestBase {

    /** The web screen loads WhatsApp Web with the code's settings; its menu image closes it. */
    @Test
    public void whatsAppWebScreen() {
        MainActivity main = launch();
        main.findViewById(R.id.llWebview).performClick();
        ChatActivity chat = next(main, ChatActivity.class);
        // getLastLoadedUrl returns the URL given to the WebView, trailing slash included, so the
        // string must match exactly.
        assertEquals("https://web.whatsapp.com/", shadowOf(chat.webView).getLastLoadedUrl());
        WebView web = chat.webView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // Blocked network images are pinned together with JavaScript and DOM storage, so turning
        // off any one of these settings fails the test.
        assertTrue(web.getSettings().getBlockNetworkImage());
        // Only a substring of the user agent is checked, so the rest of that string may change
        // without failing here.
        assertTrue(web.getSettings().getUserAgentString().contains("Firefox/68.0"));
        chat.menuImage.performClick();
        // The click runs synchronously, so the finish it triggers is already visible here without
        // idling the looper.
        assertTrue(chat.isFinishing());
    }

    /** The toolbar button launches the installed app, or says it is missing. */
    @Test
    public void openWhatsAppOrToast() {
        MainActivity main = launch();
        main.openWhatsAppButton.performClick();
        // No package has been installed yet, so the click cannot open anything and the toast must
        // be the not-installed string resource.
        assertEquals(main.getString(R.string.whatup_not_install), ShadowToast.getTextOfLatestToast());

        installPackage("com.whatsapp.w4b");
        ComponentName home = new ComponentName("com.whatsapp.w4b", "com.whatsapp.w4b.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The package alone gives the shadow package manager no entry point, so an activity with a
        // MAIN/LAUNCHER filter is registered for it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(home, launcher);
        // Switching the drawer to the business source decides which package the button targets;
        // idling the looper runs work the switch posted before the second click.
        main.findViewById(R.id.llBWhatsApp).performClick();
        ShadowLooper.idleMainLooper();
        main.openWhatsAppButton.performClick();
        // The started component's package must be the business one, which shows the source switch
        // took effect.
        assertEquals("com.whatsapp.w4b", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Rate us, share app, privacy policy, and the quiz banner (online, then offline). */
    @Test
    public void drawerItems() {
        MainActivity main = launch();
        main.findViewById(R.id.llRateUs).performClick();
        // The rate item's intent data is the market details URI built from the app's own package
        // name.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.llShare).performClick();
        // The share click starts a chooser, and the real send intent sits inside it as
        // EXTRA_INTENT, so the text is read from that inner intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is compared, so any wording before the store link can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));

        main.findViewById(R.id.llPrivacyPolicy).performClick();
        PrivacyPolicyActivity policy = next(main, PrivacyPolicyActivity.class);
        assertEquals(main.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.txtPrivacyPolicy)).getText().toString());

        // The banner reads the static URL when clicked, so it is set just before the click.
        MediaUtils.qurekaUrl = "https://quiz.example/play";
        main.qurekaImage.performClick();
        // This intent is started through the application context rather than the activity, so it
        // is read from the application's shadow.
        Intent quiz = shadowOf(app()).getNextStartedActivity();
        assertEquals("https://quiz.example/play", quiz.getDataString());
        // The Custom Tabs session key being present shows the link opens in a custom tab rather
        // than through a plain view intent.
        assertTrue(quiz.getExtras().containsKey("android.support.customtabs.extra.SESSION"));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the same click now toasts
        // instead of starting an intent.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.qurekaImage.performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }
}
