// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

/** The app-open ad size. */
public class rn {
    public static rn r() {
        return new rn();
    }
}
