// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

/** Full-screen content callback: a = dismissed, b = failed to show, d = shown. */
public abstract class j_2 {
    public void a() { }
    public void b(a_2 error) { }
    public void d() { }
}
