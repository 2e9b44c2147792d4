// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

import android.content.Context;

/** Turns a request into what the loader takes. */
public class qn {
    public static final qn a = new qn();

    public zq a(Context context, zq request) {
        return request;
    }
}
