// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import units.AdUnit;

/** Mediates an AdMob interstitial: releases it when shown and tells the app's listener. */
public class InterstitialAdMediator {
    public final AdEventListener listener;
    public Object ad = new Object();
    public int requests;
    public String failure;

    public InterstitialAdMediator(AdEventListener listener) {
        this.listener = listener;
    }

    public void notifyShowFailed(String reason) {
        failure = reason;
    }

    public void releaseAd() {
        ad = null;
    }

    public void prepareNextRequest() {
        requests++;
    }

    public void notifyAdShown(AdUnit.Type type) {
        listener.onAdShown(type);
    }

    public void notifyAdClosed(AdUnit.Type type) {
        listener.onAdClosed(type);
    }
}
