/*
 * Connects interstitial ad events to the shared AdManager flags and the caller's AdCallback.
 * showInterstitialAd registers it through interstitialAd.t.x and then calls t.c(). Every handler
 * except d() first dismisses the progress dialog and clears isLoading.
 */
package com.dorraro.saver.image.video.status.downloader;

import app.media.MediaUtils;

public class AdCallbackAdapter implements wa.a_2 {
    public final StatusSaverApp.AdManager adManager;
    public final StatusSaverApp.AdCallback listener;

    public AdCallbackAdapter(StatusSaverApp.AdManager adManager, StatusSaverApp.AdCallback listener) {
        this.adManager = adManager;
        this.listener = listener;
    }

    @Override
    public void e() {
        adManager.getOuterApp().dismissProgressDialog();
        adManager.isLoading = false;
        // The show step runs only while MediaUtils.interstitialShown is false, and the flag is
        // then set, so a repeated e() does not call m() again. isShowing stays set until h(), c()
        // or a() clears it.
        if (!MediaUtils.interstitialShown) {
            adManager.getOuterApp().interstitialAd.t.m();
            MediaUtils.interstitialShown = true;
            adManager.isShowing = true;
        }

    }

    @Override
    public void d() {
    }

    @Override
    public void h() {
        adManager.getOuterApp().dismissProgressDialog();
        adManager.isLoading = false;
        adManager.isShowing = false;
        adManager.getOuterApp().recordAdShownTime();
        listener.onContinue();
    }

    @Override
    public void c() {
        adManager.getOuterApp().dismissProgressDialog();
        adManager.isLoading = false;
        adManager.isShowing = false;
        adManager.getOuterApp().recordAdShownTime();
        listener.onError();
    }

    @Override
    public void a(ya.a_2 adError) {
        adManager.getOuterApp().dismissProgressDialog();
        adManager.isLoading = false;
        adManager.isShowing = false;
        adManager.getOuterApp().recordAdShownTime();
        listener.onContinue();
    }
}
