package com.dorraro.saver.image.video.status.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.media.InterstitialHelper;
import app.media.MediaUtils;
import prefs.PrefsHelper;

/**
 * Runs the app as Android would under Robolectric. The app keeps process-wide statics that a real
 * process loses on exit; after each test they are put back to their first values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public StatusSaverApp app() {
        return (StatusSaverApp) RuntimeEnvironment.getApplication();
    }

    /** The user has granted storage access; the launcher starts; the splash runs its 3 s. */
    public MainActivity launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next(splash.get(), MainActivity.class);
    }

    /** Starts, as Android would, the activity that `from` asked for last. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @After
    public void resetProcessState() {
        PrefsHelper.instance = null;
        InterstitialHelper.instance = null;
        appservices.ServiceRegistry.instance = null;
        remote.RemoteSettings.backend = null;
        MediaUtils.appName = "WhatsApp";
        MediaUtils.selectAll = false;
        MediaUtils.multiSelectionMode = false;
        MediaUtils.selectedCount = 0;
        MediaUtils.interstitialShown = false;
        MediaUtils.adsEnabled = true;
        MediaUtils.adLoaded = false;
        MediaUtils.saved = false;
        MediaUtils.adsVisible = true;
        MediaUtils.running = false;
        MediaUtils.appOpenAdId = "YOUR_REWARDED_AD_UNIT_ID";
        MediaUtils.interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        MediaUtils.adUnitBanner = "YOUR_BANNER_AD_UNIT_ID";
        MediaUtils.qurekaUrl = "https ://156.live.qureka.com";
        MediaUtils.tag = "a";
        MediaUtils.adIntervalSeconds = 50;
    }
}
