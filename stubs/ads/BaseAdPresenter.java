// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.network.model.responses.Ad;

import ui.AdListenerHolder;

/** Shows the current ad full screen: route picks the screen, getFallback is where it ends. */
public abstract class BaseAdPresenter implements adcore.AdHostActivity {
    public AdListenerHolder listenerHolder;
    public Ad currentAd;

    public BaseAdPresenter(AdFlowCallback listener) {
    }

    public abstract void route();
}
