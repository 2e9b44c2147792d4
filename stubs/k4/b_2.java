// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package k4;

/** Banner listener: c = failed to load, e = loaded; the others are clicks, opens and closes. */
public abstract class b_2 {
    public void I() { }
    public void b() { }
    public void c(k_2 error) { }
    public void d() { }
    public void e() { }
    public void f() { }
}
