/*
 * Attached by AdLoadCallback.b to a loaded interstitial. It reaches the shared flags and the
 * caller's AdCallback through that callback's fields. a() ends with onError and b() with
 * onContinue, each after clearing isShowing and recording the time.
 */
package com.dorraro.saver.image.video.status.downloader;

import k4.j_2;

public class InterstitialLoadCallback extends j_2 {
    public final AdLoadCallback listener;

    public InterstitialLoadCallback(AdLoadCallback listener) {this.listener = listener;}

    @Override
    public void a() {
        listener.adManager.isShowing = false;
        listener.adManager.getOuterApp().recordAdShownTime();
        listener.listener.onError();
    }

    @Override
    public void b(k4.a_2 adError) {
        listener.adManager.isShowing = false;
        listener.adManager.getOuterApp().recordAdShownTime();
        listener.listener.onContinue();
    }

    @Override
    public void d() {

    }
}
