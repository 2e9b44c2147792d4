// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package s4;

import android.util.Log;

/** The SDK's logger. */
public class i1 {
    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
