/*
 * Relays k4.j_2 callbacks to an InterstitialAdMediator as show-failed, shown and closed notices,
 * all for interstitial ads.
 */
package ads;

import units.AdUnit;

public final class InterstitialAdListener extends k4.j_2 {

    public final InterstitialAdMediator presenter;

    public InterstitialAdListener(InterstitialAdMediator presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(final k4.a_2 adError) {
        presenter.notifyShowFailed("Admob interstitial ad show failed reason- " + adError);
    }

    @Override
    public void d() {
        // Releases the ad and prepares the next request before the shown notice goes out.
        presenter.releaseAd();

        presenter.prepareNextRequest();

        presenter.notifyAdShown(AdUnit.Type.INTERSTITIAL);
    }


    @Override
    public void a() {
        presenter.notifyAdClosed(AdUnit.Type.INTERSTITIAL);
    }

}
