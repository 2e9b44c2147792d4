/*
 * Tests the gate in StatusSaverApp.showInterstitialIfDue and the app-open ad shown on returning to
 * the foreground. Fake ad classes fill according to static flags and record the last ad they were
 * asked for. Each test launches the app through AppTestBase, sets the saved last-ad time, triggers
 * the gate, and idles the main looper so queued loads run. It then closes any shown ad through its
 * callback and checks that the pending action ran exactly once. Fill flags are cleared after every
 * test so none carries over.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.media.InterstitialHelper;
import app.media.MediaUtils;
import prefs.PrefsHelper;

/** The interval rule in front of every ad, and what each ad outcome leads to. */
public class AdGateTest extends AppTestBase {

    /** Counts the user's pending action. */
    static class Action implements StatusSaverApp.AdCallback {
        /**
         * Both outcomes add to the same count, so a test can check that exactly one of them ran.
         */
        int runs;

        @Override
        public void onContinue() {
            runs++;
        }

        @Override
        public void onError() {
            runs++;
        }
    }

    static String secondsAgo(long seconds) {
        // Formats the moment that many seconds before now as yyyy-MM-dd HH:mm:ss, to one-second
        // precision; 0 gives the current second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    /** Whether an interstitial was asked for, with the last ad `ago` seconds back (null: never). */
    boolean adAskedFor(MainActivity main, Long ago) {
        // The whole attempt is repeated until it fits within one clock second. The times are
        // compared to the second, so a tick between setting and checking could turn a boundary
        // case such as 60 s into 61 s.
        while (true) {
            String now = secondsAgo(0);
            PrefsHelper.setLastAdShownTime(ago == null ? "" : secondsAgo(ago));
            // Clears the record and makes the fake interstitial fill, so any request shows at once
            // and last tells whether one was made.
            t4.a_2.last = null;
            t4.a_2.fill = true;
            Action action = new Action();
            app().showInterstitialIfDue(main, action);
            ShadowLooper.idleMainLooper();
            boolean asked = t4.a_2.last != null;
            // Closing the shown ad through its callback is what runs the action in that case.
            if (asked) t4.a_2.last.callback.a();
            // Clears the manager's showing flag so the next attempt is not refused as busy.
            app().adManager.isShowing = false;
            // Either way, the action must have run exactly once: after the close when an ad was
            // asked for, otherwise at once.
            assertEquals(1, action.runs);
            if (now.equals(secondsAgo(0))) return asked; // the clock did not tick meanwhile
        }
    }

    @After
    public void noFill() {
        // The fill flags are static, so each is switched off before the next test.
        t4.a_2.fill = false;
        GGInterstitialAd.fill = false;
        v5.ip.fill = false;
    }

    @Test
    public void intervalRuleEdges() {
        MainActivity main = launch();
        // With a 60 s interval: no saved time asks for an ad, exactly 60 s ago does not, and 61 s
        // does. An empty ad id stops the request even when no time is saved.
        MediaUtils.adIntervalSeconds = 60;
        assertTrue(adAskedFor(main, null));
        assertFalse(adAskedFor(main, 60L));
        assertTrue(adAskedFor(main, 61L));
        MediaUtils.interstitialAdId = "";
        assertFalse(adAskedFor(main, null));
    }

    /** No fill: the progress dialog comes and goes, the action runs once, the time is kept. */
    @Test
    public void noFillContinuesOnce() {
        MainActivity main = launch();
        PrefsHelper.setLastAdShownTime("");
        Action action = new Action();
        app().showInterstitialIfDue(main, action);
        // The dialog and the loading flag are set synchronously; the failed load is delivered only
        // when the looper idles.
        assertTrue(InterstitialHelper.instance.isDialogShowing());
        assertTrue(app().adManager.isLoading);
        app().showInterstitialIfDue(main, action); // busy: ignored
        ShadowLooper.idleMainLooper();
        // The ignored second call added no run, so the count is 1 after the no-fill result.
        assertEquals(1, action.runs);
        assertFalse(InterstitialHelper.instance.isDialogShowing());
        assertFalse(app().adManager.isLoading);
        // A time was written even though no ad was shown.
        assertFalse(PrefsHelper.getLastAdShownTime().isEmpty());
    }

    /** An AdMob interstitial shows on the current screen; closing it runs the action once. */
    @Test
    public void shownThenClosedContinuesOnce() {
        MainActivity main = launch();
        PrefsHelper.setLastAdShownTime("");
        t4.a_2.fill = true;
        Action action = new Action();
        app().showInterstitialIfDue(main, action);
        ShadowLooper.idleMainLooper();
        assertSame(main, t4.a_2.last.shownOn);
        assertTrue(app().adManager.isShowing);
        // The action waits for the close while the ad is on screen.
        assertEquals(0, action.runs);
        t4.a_2.last.callback.a();
        assertEquals(1, action.runs);
        assertFalse(app().adManager.isShowing);
    }

    /** With GreedyGame chosen, its interstitial shows once; closing it continues. */
    @Test
    public void greedyGameInterstitial() {
        // Set before launch, so start-up takes the GreedyGame path that creates interstitialAd.
        MediaUtils.useGreedyGame = true;
        MainActivity main = launch();
        assertNotNull(app().interstitialAd);
        PrefsHelper.setLastAdShownTime("");
        GGInterstitialAd.fill = true;
        Action action = new Action();
        app().showInterstitialIfDue(main, action);
        ShadowLooper.idleMainLooper();
        assertTrue(app().interstitialAd.t.shown);
        assertTrue(MediaUtils.interstitialShown);
        // Invokes the fake ad's close listener, the path that continues the action.
        app().interstitialAd.t.listener.h();
        assertEquals(1, action.runs);
        assertFalse(app().adManager.isShowing);
    }

    /** MainActivity goes to the background and comes back, as the user leaves and returns. */
    void backgroundThenForeground() {
        controller.pause().stop();
        // One second in the background gives the process lifecycle time to send its delayed stop
        // before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The manifest's provider drives the process lifecycle: coming back to the foreground shows
     * an app-open ad once the interval has passed, none within it, and none over the splash.
     */
    @Test
    public void appOpenAdOnForeground() {
        // Granted as launch does, but the splash is started by hand so the app-open ad can be
        // watched while the splash is in front.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefsHelper.setLastAdShownTime("");
        v5.ip.fill = true;
        m4.a_2.last = null;
        ActivityController<SplashScreenActivity> splash = startLauncher();
        // No app-open ad is recorded while the splash is in front, even with a fill.
        assertNull(m4.a_2.last);
        v5.ip.fill = false;
        MainActivity main = afterSplash(splash);

        // Empties the saved time so the first return counts as past the interval.
        PrefsHelper.setLastAdShownTime("");
        v5.ip.fill = true;
        backgroundThenForeground();
        assertSame(main, m4.a_2.last.shownOn);
        // Closing the app-open ad clears the manager's showing flag.
        m4.a_2.last.callback.a();
        assertFalse(app().adManager.isShowing);

        m4.a_2.last = null;
        // The second return falls within the interval started by the first ad, so no ad is
        // recorded.
        backgroundThenForeground();
        assertNull(m4.a_2.last);
    }
}
