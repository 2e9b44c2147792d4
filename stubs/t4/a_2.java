// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package t4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial: a loads one (no fill unless fill is set), d shows it, b sets the callback that
 * hears it shown and dismissed. Nothing closes it by itself: the callback's a() is the close.
 */
public class a_2 {
    public static boolean fill = false;
    public static a_2 last;
    public k4.j_2 callback;
    public Activity shownOn;

    public static void a(Context context, String unitId, k4.e_2 request, a5.b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) loadCallback.b(last = new a_2());
            else loadCallback.a(k4.k_2.noFill());
        });
    }

    public void b(k4.j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        shownOn = activity;
        if (callback != null) callback.d();
    }
}
