// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

/** Creates the remote ad loader. */
public class lo {
    public ip create(String adUnitId) {
        return new ip(adUnitId);
    }
}
