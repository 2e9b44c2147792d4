// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: b loads it, a destroys it. A load reports e() when fill is set, else c(no fill). */
public class g_2 extends FrameLayout {
    public static boolean fill = false;
    public String adUnitId;
    public f_2 adSize;
    public b_2 listener;
    public boolean destroyed;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null || destroyed) return;
            if (fill) listener.e();
            else listener.c(k_2.noFill());
        });
    }

    public void a() {
        destroyed = true;
    }
}
