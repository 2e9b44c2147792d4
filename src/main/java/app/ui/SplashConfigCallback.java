/*
 * Completion callback for a Boolean task. On success it gets the StatusSaverJsonObject string
 * through the splash activity's remoteConfig, parses it as JSON and copies ad, app-open and in-app
 * review settings into MediaUtils static fields. If the task failed, or any lookup or parse step
 * throws, it calls SplashScreenActivity.copyToGlobals instead. Both paths then call
 * checkStoragePermission, so the splash flow moves on whichever way the config step went.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;

import app.media.MediaUtils;

import da.k_2;

import org.json.JSONObject;

public class SplashConfigCallback implements n6.d_2<Boolean> {
    public final SplashScreenActivity splashActivity;

    public SplashConfigCallback(SplashScreenActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void b(n6.i_2<Boolean> task) {
        JSONObject obj;
        if (task.o()) {
            try {
                k_2 instance = splashActivity.remoteConfig.g;
                // Look the value up in the first store, then in the fallback store, else use an empty string
                String configVal = k_2.d(instance.c, "StatusSaverJsonObject");
                if (configVal != null) {
                    instance.a("StatusSaverJsonObject", k_2.b(instance.c));
                } else {
                    configVal = k_2.d(instance.d, "StatusSaverJsonObject");
                    if (configVal == null) {
                        k_2.e("StatusSaverJsonObject", "String");
                        configVal = "";
                    }
                }
                obj = new JSONObject(configVal);
                Log.e("StatusSaverJsonObject", obj.toString() + "");
                // Each getBoolean, getString or getInt throws JSONException when its key is
                // missing or of the wrong type. Fields assigned before the failing key keep their
                // new values, later ones are not touched, and copyToGlobals then runs from the
                // catch block.
                MediaUtils.adsEnabled = obj.getBoolean("IsAdsActive");
                MediaUtils.useGreedyGame = obj.getBoolean("IsAdXActive");
                MediaUtils.adAppId = obj.getString("AppId");
                MediaUtils.adUnitBanner = obj.getString("BannerId");
                MediaUtils.interstitialAdId = obj.getString("InterstitialId");
                MediaUtils.adUnitNative = obj.getString("NativeId");
                MediaUtils.appOpenAdId = obj.getString("OpenAppId");
                MediaUtils.qurekaUrl = obj.getString("QurekaUrl");
                MediaUtils.qurekaImageIndex = obj.getString("QurekaIcon");
                MediaUtils.adIntervalSeconds = obj.getInt("InterstitialAdTime");
                MediaUtils.skipGreedyGameBanner = obj.getBoolean("SkippGGBanner");
                MediaUtils.appOpenEnabled = obj.getBoolean("ShowOpenApp");
                MediaUtils.inAppReviewEnabled = obj.getBoolean("InAppReview");
                Log.e("done", "done");
            } catch (Exception e) {
                Log.e("Exception", "Exception +++++++++++++" + e);
                SplashScreenActivity.copyToGlobals(splashActivity);
            }
        } else {
            SplashScreenActivity.copyToGlobals(splashActivity);
        }
        // Reached after the success path and both fallback paths.
        splashActivity.checkStoragePermission();
    }
}
