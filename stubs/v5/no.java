// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

/** The SDK's client holder: f.b is the loader creator. */
public class no {
    public static final no f = new no();
    public final lo b = new lo();
}
