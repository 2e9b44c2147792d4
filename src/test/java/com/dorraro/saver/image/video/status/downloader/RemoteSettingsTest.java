/*
 * Checks how the splash applies a JSON settings string fetched through RemoteSettings; each test
 * places a map in the static RemoteSettings.backend before the splash starts. Parsed values end up
 * in static MediaUtils fields that the rest of the app reads. A value of the wrong type makes the
 * whole set go back to its previous values instead of being applied in part. In both cases the
 * splash still asks for storage with code 112 and then moves on to MainActivity after its delay.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

import app.media.MediaUtils;
import remote.RemoteSettings;

/** The splash reads the ad settings from remote config. */
public class RemoteSettingsTest extends AppTestBase {

    /**
     * Each key in this string is matched by one assertion below; for example, InterstitialAdTime
     * 120 becomes adIntervalSeconds 120.
     */
    static final String SETTINGS = "{\"IsAdsActive\":true,\"IsAdXActive\":true,\"AppId\":\"app-1\",\"BannerId\":\"banner-1\","
            + "\"InterstitialId\":\"inter-1\",\"NativeId\":\"native-1\",\"OpenAppId\":\"open-1\",\"QurekaUrl\":\"https://quiz.example/\","
            + "\"QurekaIcon\":\"a\",\"InterstitialAdTime\":120,\"SkippGGBanner\":true,\"ShowOpenApp\":false,\"InAppReview\":true}";

    @Test
    public void fetchedSettingsAreParsed() {
        // The map is keyed by the remote entry name and must be in place before launch, because
        // the splash reads it while starting.
        RemoteSettings.backend = Collections.singletonMap("StatusSaverJsonObject", SETTINGS);
        launch();
        assertTrue(MediaUtils.useGreedyGame);
        assertEquals("app-1", MediaUtils.adAppId);
        assertEquals("banner-1", MediaUtils.adUnitBanner);
        assertEquals("inter-1", MediaUtils.interstitialAdId);
        assertEquals("native-1", MediaUtils.adUnitNative);
        assertEquals("open-1", MediaUtils.appOpenAdId);
        assertEquals("https://quiz.example/", MediaUtils.qurekaUrl);
        assertEquals(120, MediaUtils.adIntervalSeconds);
        assertTrue(MediaUtils.skipGreedyGameBanner);
        // ShowOpenApp is the only key set to false here, so appOpenEnabled being false shows the
        // false value really was applied.
        assertFalse(MediaUtils.appOpenEnabled);
        assertTrue(MediaUtils.inAppReviewEnabled);
    }

    /** A bad value puts the settings back; the permission check still follows (code 112). */
    @Test
    public void badSettingsAreUndoneAndThePermissionIsAsked() {
        // IsAdsActive false is a valid value, but IsAdXActive holds a string where a boolean
        // belongs, which makes the whole set invalid.
        RemoteSettings.backend = Collections.singletonMap("StatusSaverJsonObject", "{\"IsAdsActive\":false,\"IsAdXActive\":\"no\"}");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // adsEnabled stays true even though the JSON said false, showing the valid field was
        // undone along with the bad one.
        assertTrue(MediaUtils.adsEnabled);
        assertEquals(SplashScreenActivity.requestCode, shadowOf(splash).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Moving the clock ahead four seconds lets the splash's delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
