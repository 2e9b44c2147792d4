package ads;

import com.greedygame.core.network.model.responses.Ad;

import ui.AdListenerHolder;

/**
 * Picks the screen that shows the current ad, or falls back when there is nothing to show.
 */
public final class AdPresenter extends BaseAdPresenter {

    public final AdFlowCallback listener;

    public AdPresenter(AdFlowCallback listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    public AdFlowCallback getFallback() {
        // The fallback is the same callback passed to the constructor.
        return this.listener;
    }

    @Override
    public void route() {
        // The holder is built from the current ad only when both v and A are non-null.
        AdListenerHolder holder = listenerHolder;
        if (holder == null) {
            Ad ad = currentAd;
            if (ad != null && ad.v != null && ad.A != null) {
                listenerHolder = new AdListenerHolder<>(null, ad.A, ad.v);
            }
        }

        boolean handled = false;
        AdListenerHolder adHolder = listenerHolder;
        if (adHolder != null) {
            Ad ad = currentAd;

            if (ad != null) {
                PartnerType category = PartnerType.Companion.from(ad.v);
                // Only these two partner types have a full screen renderer
                switch (category) {
                    case S2S_INTERSTITIAL:
                        new S2SInterstitialActivity(this, adHolder, ad).show();
                        break;
                    case MEDIATED_INTERSTITIAL:
                        new MediatedInterstitialScreen(this, adHolder, ad).show();
                        break;
                    default:
                        // Other partner types have nothing to show, so the flow finishes.
                        listener.finish();
                        break;
                }
                // Any present ad counts as handled; finish() below runs only when there is no
                // holder or no ad.
                handled = true;
            }
        }
        if (!handled) {
            listener.finish();
        }
    }
}
