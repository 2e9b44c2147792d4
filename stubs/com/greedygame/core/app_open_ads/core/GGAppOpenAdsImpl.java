// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core.app_open_ads.core;

import android.os.Handler;
import android.os.Looper;

/** App-open ads: a(unitId) loads; s is the listener, v the loaded ad's controller, r showing. */
public class GGAppOpenAdsImpl implements ta.i_2 {
    public int t;
    public boolean r;
    public ua.a_2 s;
    public ads.e5_2 v;
    public String unitId;

    public void a(String unitId) {
        this.unitId = unitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (s != null) s.a(ya.a_2.NO_FILL);
        });
    }
}
