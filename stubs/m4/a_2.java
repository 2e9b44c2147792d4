// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package m4;

import android.app.Activity;

/** An app-open ad: a sets its content callback, b shows it; the callback's a() is its close. */
public class a_2 {
    public static a_2 last;
    public k4.j_2 callback;
    public Activity shownOn;

    public a_2() {
        last = this;
    }

    public void a(k4.j_2 callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        shownOn = activity;
        if (callback != null) callback.d();
    }

    /** App-open load callback: b(ad) loaded, a(error) failed. */
    public static abstract class a_3 {
        public void a(k4.k_2 error) { }
        public void b(Object ad) { }
    }
}
