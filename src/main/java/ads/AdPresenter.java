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
            Ad portrait = currentAd;
            if (portrait != null && portrait.v != null && portrait.A != null) {
                listenerHolder = new AdListenerHolder<>(null, portrait.A, portrait.v);
            }
        }

        boolean handled = false;
        AdListenerHolder adHolder = listenerHolder;
        if (adHolder != null) {
            Ad ad = currentAd;

            if (ad != null) {
                PartnerType category = PartnerType.Companion.from(ad.v);
                // Only these two partner types have a full screen renderer
                switch (category.ordinal()) {
                    // The ordinals follow PartnerType's declaration order, so reordering that enum
                    // changes the routing.
                    case 13:
                        new S2SInterstitialActivity(this, adHolder, ad).show();
                        break;
                    case 14:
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
