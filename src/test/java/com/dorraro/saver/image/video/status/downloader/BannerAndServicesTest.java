/*
 * Tests banner placement in ChatActivity and CountryActivity, what losing the network does to an
 * open banner and to MainActivity's quiz frame, and the services and review request that start-up
 * sets off. Fake banner classes fill according to static flags, which are cleared after each test.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.ChatActivity;
import com.dorraro.saver.image.video.status.downloader.ui.CountryActivity;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.greedygame.core.adview.general.GGAdview;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.media.MediaUtils;

/** Banners and the quiz banner, the review request, and the services started with the app. */
public class BannerAndServicesTest extends AppTestBase {

    @After
    public void noFill() {
        k4.g_2.fill = false;
        GGAdview.fill = false;
    }

    /**
     * Clears the active network, sends the connectivity broadcast, and idles, so registered
     * receivers run before the test checks any view.
     */
    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** AdMob banner: kept when it fills, removed on no fill, cleared when the network goes. */
    @Test
    public void admobBanner() {
        MainActivity main = launch();
        // With the network up after launch, the quiz frame is visible.
        assertEquals(View.VISIBLE, main.qurekaFrame.getVisibility());
        ChatActivity noFill = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With no fill, the banner view is taken back out of the container.
        assertEquals(0, noFill.adContainer.getChildCount());

        k4.g_2.fill = true;
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With a fill, the banner view stays as the container's first child.
        assertTrue(chat.adContainer.getChildAt(0) instanceof k4.g_2);

        // Going offline empties the open banner container and hides MainActivity's quiz frame.
        goOffline();
        assertEquals(0, chat.adContainer.getChildCount());
        assertEquals(View.GONE, main.qurekaFrame.getVisibility());
    }

    /** GreedyGame banner when remote config chooses it: removed again on no fill. */
    @Test
    public void greedyGameBanner() {
        MediaUtils.useGreedyGame = true;
        GGAdview.fill = true;
        CountryActivity filled = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The GreedyGame view takes the banner slot when useGreedyGame is on.
        assertTrue(filled.adContainer.getChildAt(0) instanceof GGAdview);

        GGAdview.fill = false;
        CountryActivity empty = Robolectric.buildActivity(CountryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(0, empty.adContainer.getChildCount());
    }

    /** Start-up: push and crash reporting are set up; the review request ends without Play. */
    @Test
    public void reviewRequestAndStartedServices() {
        // Enabled before launch, so start-up sends the review request.
        MediaUtils.inAppReviewEnabled = true;
        launch();
        assertEquals(7, com.onesignal.OneSignal.g);
        assertNotNull(d8.d_2.b().d.a(k8.g_2.class));
        // The review request fails in tests, and its logged message carries code -1.
        assertTrue(ShadowLog.getLogsForTag("InAppReview").get(0).msg.contains("Review Error Code: -1"));
    }
}
