// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package web;

import com.greedygame.core.network.model.responses.Ad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The web views already loaded with an ad, by session; obtain hands one out once. */
public class AdWebViewPool {
    public static final Companion Companion = new Companion();
    public static final Map<String, AdWebView> views = new ConcurrentHashMap<>();

    public interface Listener {
        void onEvent();
    }

    public static class Companion {
        public AdWebView obtain(Ad ad, Listener listener) {
            AdWebView view = views.remove(String.valueOf(ad.sessionId));
            if (view != null) listener.onEvent();
            return view;
        }
    }
}
