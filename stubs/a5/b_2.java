// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package a5;

/** Interstitial load callback: b(ad) loaded, a(error) failed. */
public abstract class b_2 {
    public void a(k4.k_2 error) { }
    public void b(Object ad) { }
}
