// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

import android.content.Context;

/** SDK start-up: reports its (empty) initialisation status at once. */
public class m_2 {
    public static void a(Context context, p4.b_2 listener) {
        if (listener != null) listener.a(new p4.a_2());
    }
}
