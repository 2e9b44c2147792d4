// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

import android.content.Context;

/** The call that creates the remote loader for a unit id. */
public class eo {
    public final lo creator;
    public final String adUnitId;

    public eo(lo creator, Context context, rn size, String adUnitId, c20 adapters) {
        this.creator = creator;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return creator.create(adUnitId);
    }
}
