// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

/** Hands the loader's result to the app's load callback. */
public class si {
    public final m4.a_2.a_3 callback;
    public final String adUnitId;

    public si(m4.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
