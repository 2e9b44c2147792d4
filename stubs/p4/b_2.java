// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package p4;

/** Told when the SDK has started. */
public interface b_2 {
    void a(a_2 status);
}
