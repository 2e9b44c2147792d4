/*
 * Receives the result of the interstitial load started in the non-GreedyGame branch of
 * showInterstitialAd. On success it calls d() on the loaded ad with the app's current activity and
 * attaches an InterstitialLoadCallback that reads this object's fields. On failure it resets both
 * flags, records the ad time and lets the caller continue.
 */
package com.dorraro.saver.image.video.status.downloader;

import k4.k_2;

public class AdLoadCallback extends a5.b_2 {
        public final StatusSaverApp.AdManager adManager;
        public final StatusSaverApp.AdCallback listener;

        public AdLoadCallback(StatusSaverApp.AdManager adManager, StatusSaverApp.AdCallback listener) {
            this.adManager = adManager;
            this.listener = listener;
        }

        @Override
        public void b(Object loadedAd) {
            t4.a_2 ad = (t4.a_2) loadedAd;
            adManager.getOuterApp().dismissProgressDialog();
            adManager.isLoading = false;
            adManager.isShowing = true;
            ad.d(adManager.getOuterApp().currentActivity);
            ad.b(new InterstitialLoadCallback(this));
        }

        @Override
        public void a(k_2 loadAdError) {
            adManager.getOuterApp().dismissProgressDialog();
            adManager.isLoading = false;
            adManager.isShowing = false;
            adManager.getOuterApp().recordAdShownTime();
            listener.onContinue();
        }
    }
