// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.network.model.responses.Ad;

import ui.AdListenerHolder;
import ui.AdScreen;

/** The full-screen page of a mediated partner's interstitial: show hands it to the partner. */
public class MediatedInterstitialScreen extends AdScreen {
    public static MediatedInterstitialScreen shown;
    public final Ad ad;

    public MediatedInterstitialScreen(ui.AdHostActivity host, AdListenerHolder<?> holder, Ad ad) {
        super(host, holder);
        this.ad = ad;
    }

    @Override
    public void show() {
        shown = this;
    }
}
