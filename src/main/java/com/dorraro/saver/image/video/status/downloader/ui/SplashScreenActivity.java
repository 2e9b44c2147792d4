/*
 * Startup screen that decides how the app reaches MainActivity. When ads are active, onCreate
 * configures remote settings and starts a fetch-and-activate whose result goes to
 * SplashConfigCallback. Otherwise, or if starting that fetch throws, it goes straight to the
 * storage permission check. The check either requests WRITE_EXTERNAL_STORAGE or starts a
 * three-second timer, and the permission answer and onActivityResult also end in that timer. When
 * the timer finishes, it opens MainActivity directly or first offers an app-open ad, depending on
 * the stored time of the last ad.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import app.media.BaseActivity;
import app.media.MediaUtils;

import app.ui.SplashConfigCallback;

import appservices.ServiceRegistry;

import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;

import remote.ApplySettingsTask;
import remote.FetchSettings;
import remote.RemoteSettings;
import remote.RemoteSettingsStore;


import tasks.TaskRunner;

public class SplashScreenActivity extends BaseActivity {

    /**
     * These thirteen fields start as copies of the matching MediaUtils statics when the activity
     * is created. copyToGlobals writes all thirteen back in the same order.
     */
    public Boolean adsEnabled = MediaUtils.adsEnabled;
    public Boolean useGreedyGame = MediaUtils.useGreedyGame;
    public String adAppId = MediaUtils.adAppId;
    public String adUnitBanner = MediaUtils.adUnitBanner;
    public String interstitialAdId = MediaUtils.interstitialAdId;
    public String adUnitNative = MediaUtils.adUnitNative;
    public String appOpenAdId = MediaUtils.appOpenAdId;
    public String qurekaUrl = MediaUtils.qurekaUrl;
    public String qurekaImageIndex = MediaUtils.qurekaImageIndex;
    public int adIntervalSeconds = MediaUtils.adIntervalSeconds;
    public boolean skipGreedyGameBanner = MediaUtils.skipGreedyGameBanner;
    public boolean appOpenEnabled = MediaUtils.appOpenEnabled;
    public boolean inAppReviewEnabled = MediaUtils.inAppReviewEnabled;
    public RemoteSettings remoteConfig;

    public static final int MINIMUM_FETCH_INTERVAL = 0;
    /**
     * Tags this activity's storage permission request, so onRequestPermissionsResult acts only on
     * its own answer.
     */
    public static final int requestCode = 112;

    /**
     * Static, so any code holding a SplashScreenActivity can publish its ad fields to MediaUtils.
     * Every global is overwritten, including with null for any Boolean or String field that is
     * null.
     */
    public static void copyToGlobals(final SplashScreenActivity splashScreenActivity) {
        MediaUtils.adsEnabled = splashScreenActivity.adsEnabled;
        MediaUtils.useGreedyGame = splashScreenActivity.useGreedyGame;
        MediaUtils.adAppId = splashScreenActivity.adAppId;
        MediaUtils.adUnitBanner = splashScreenActivity.adUnitBanner;
        MediaUtils.interstitialAdId = splashScreenActivity.interstitialAdId;
        MediaUtils.adUnitNative = splashScreenActivity.adUnitNative;
        MediaUtils.appOpenAdId = splashScreenActivity.appOpenAdId;
        MediaUtils.qurekaUrl = splashScreenActivity.qurekaUrl;
        MediaUtils.qurekaImageIndex = splashScreenActivity.qurekaImageIndex;
        MediaUtils.adIntervalSeconds = splashScreenActivity.adIntervalSeconds;
        MediaUtils.skipGreedyGameBanner = splashScreenActivity.skipGreedyGameBanner;
        MediaUtils.appOpenEnabled = splashScreenActivity.appOpenEnabled;
        MediaUtils.inAppReviewEnabled = splashScreenActivity.inAppReviewEnabled;
    }

    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The continue and error callbacks both open MainActivity, so the splash moves on whichever
     * one the ad manager invokes. Without active ads it moves on at once.
     */
    public void showAdThenOpenMain() {
        if (MediaUtils.isAdsActive(this)) {
            ((StatusSaverApp) getApplication()).adManager.showAdIfAllowed(this, true, new StatusSaverApp.AdCallback() {
                @Override
                public void onContinue() {
                    openMainActivity();
                }
                @Override
                public void onError() {
                    openMainActivity();
                }
            });
        } else {
            openMainActivity();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);

        if (MediaUtils.isAdsActive(this)) {
            ServiceRegistry firebaseApp = ServiceRegistry.getInstance();
            firebaseApp.ensureActive();
            RemoteSettingsStore firebaseConfig = firebaseApp.components.get(RemoteSettingsStore.class);
            remoteConfig = firebaseConfig.get("firebase");
            FetchSettings.Builder settingsBuilder = new FetchSettings.Builder();
            settingsBuilder.setFetchInterval(MINIMUM_FETCH_INTERVAL);
            FetchSettings settings = new FetchSettings(settingsBuilder, null);
            // Applies the fetch settings on the config's executor
            TaskRunner.call(remoteConfig.executor, new ApplySettingsTask(remoteConfig, settings));
            try {
                // If fetchAndActivate or addListener throws, the permission check runs here, so
                // the splash is not left waiting on a listener that was never registered.
                remoteConfig.fetchAndActivate().addListener(this, new SplashConfigCallback(this));
            } catch (Exception e) {
                checkStoragePermission();
            }
        } else  {
            checkStoragePermission();
        }
    }

    /**
     * @param permissions the permissions to check
     * @return GRANTED or DENIED
     */
    private int PermissionMySelf(final String permissions[]) {
        // Starts as granted and switches to denied at the first permission not held, then stops
        // looking. Below Android M, or for an empty array, the result stays granted.
        int resultPermisson = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    resultPermisson = PackageManager.PERMISSION_DENIED; break;
                }
            }
        }
        return resultPermisson;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which fits the single permission requested. An
        // empty result array counts as a denial.
        switch (requestCode) {
            case SplashScreenActivity.requestCode:
                // A grant runs the check again, which leads to the timer; a denial goes on to the
                // timer without asking again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                } else {
                    startSplashTimer();
                }
                break;
        }
    }

    public final void checkStoragePermission() {
        final String[] permissions = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasAllPermissions = (PermissionMySelf(permissions) == PackageManager.PERMISSION_GRANTED);
            if (!hasAllPermissions) {
                // No timer starts on this path. The flow resumes in onRequestPermissionsResult
                // once the user answers.
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else startSplashTimer();
        } else startSplashTimer();
    }

    public void startSplashTimer() {
        // Runs 3000 ms in total with a tick every 1000 ms; the ticks do nothing.
        final CountDownTimer timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(final long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            // An empty app-open ad id means no ad: MainActivity opens at once.
                            boolean isTimeForIntervalAd = !MediaUtils.appOpenAdId.equals("");
                            if (isTimeForIntervalAd) {
                                final Calendar calendar = Calendar.getInstance();
                                String format = "yyyy-MM-dd HH:mm:ss";
                                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                                final String date2string = simpleDateFormat.format(calendar.getTime());
                                // An empty stored time means no ad time has been recorded yet, so
                                // the ad path is taken at once. The current time is saved right
                                // after showAdThenOpenMain returns, whether or not an ad actually
                                // displays.
                                if (PrefsHelper.getLastAdShownTime().equals("")) {
                                    showAdThenOpenMain();
                                    PrefsHelper.setLastAdShownTime(date2string);
                                } else {
                                    // The current time is formatted and parsed back, so both dates
                                    // share the same format and whole-second precision. Example: a
                                    // stored time 90 s ago with adIntervalSeconds 60 gives 90 >
                                    // 60, so an ad is offered and the stored time reset. At
                                    // exactly 60 s, or with a stored time later than now, the
                                    // strict comparison fails and MainActivity opens directly.
                                    final Date lastDate = simpleDateFormat.parse(date2string);
                                    final Date firstDate = simpleDateFormat.parse(PrefsHelper.getLastAdShownTime());

                                    long differenceInMilliseconds = lastDate.getTime() - firstDate.getTime();

                                    final long differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(differenceInMilliseconds);
                                    isTimeForIntervalAd = differenceInSeconds > MediaUtils.adIntervalSeconds;

                                    if (isTimeForIntervalAd) {
                                        showAdThenOpenMain();
                                        PrefsHelper.setLastAdShownTime(date2string);
                                    } else {
                                        openMainActivity();
                                    }
                                }
                            } else {
                                openMainActivity();
                            }
                        } catch (final Exception e) {
                            // Any exception in the decision, such as a stored time that does not
                            // parse with this pattern, opens MainActivity without an ad.
                            openMainActivity();}
                    }
                };
        timer.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned path ending in .Statuses records the wa_Permission flag and shows that
        // path in a toast. Every outcome, including a cancel or missing data, continues to the
        // splash timer.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                final Uri treeUri = data.getData();
                if (treeUri.getPath().endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + treeUri.getPath());
                    Toast.makeText(this, "" + treeUri.getPath(), Toast.LENGTH_SHORT).show();
                    PrefsHelper.putString("wa_Permission", "yes");
                    startSplashTimer();
                } else {
                    startSplashTimer();
                }
            } else {
                startSplashTimer();
            }
        } else {
            startSplashTimer();
        }
    }
}
