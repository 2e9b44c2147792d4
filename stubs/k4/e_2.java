// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

/** An ad request, built from its builder a_2. */
public class e_2 {
    public static class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
