// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import ui.AdListenerHolder;
import ui.AdScreen;

/** A full-screen native ad page. */
public abstract class NativeAdScreen extends AdScreen {
    public NativeAdScreen(ui.AdHostActivity host, AdListenerHolder<?> holder) {
        super(host, holder);
    }
}
