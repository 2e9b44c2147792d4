// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

/** An ad request built from yq. */
public class zq {
    public final yq builder;

    public zq(yq builder) {
        this.builder = builder;
    }
}
