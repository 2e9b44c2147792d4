// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ma;

import android.util.Log;

/** The SDK's logger: a debug, c error. */
public class b_2 {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void c(String tag, String message) {
        Log.e(tag, message);
    }
}
