// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ua;

import com.greedygame.core.app_open_ads.core.GGAppOpenAdsImpl;

/** Holds the app-open ads instance a; a(listener) sets its listener. */
public class b_2 {
    public static ta.i_2 a = new GGAppOpenAdsImpl();

    public static void a(a_2 listener) {
        ((GGAppOpenAdsImpl) a).s = listener;
    }
}
