// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core.adview.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: m(listener) loads it and reports e() when fill is set, else a(no fill). */
public class GGAdview extends FrameLayout {
    public static boolean fill = false;
    public String unitId;
    public int adsMaxHeight;

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int height) {
        this.adsMaxHeight = height;
    }

    public void m(sa.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.e();
            else listener.a(ya.a_2.NO_FILL);
        });
    }
}
