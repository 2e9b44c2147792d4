// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An interstitial; t.x sets its listener, t.c loads it, t.m shows it. */
public class GGInterstitialAd {
    public static boolean fill = false;
    public final String unitId;
    public final Controller t = new Controller();

    public GGInterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    /** Nothing closes a shown ad by itself: the listener's h() is the close. */
    public static class Controller {
        public wa.a_2 listener;
        public boolean shown;

        public void x(wa.a_2 listener) {
            this.listener = listener;
        }

        public void c() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fill) listener.e();
                else listener.a(ya.a_2.NO_FILL);
            });
        }

        public void m() {
            shown = true;
            listener.d();
        }
    }
}
