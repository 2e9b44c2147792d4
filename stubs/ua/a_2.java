// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ua;

/** Ad events: a = load failed, e = loaded, d = shown, h = closed, c = failed to show. */
public interface a_2 extends oa.b_2 {
    void a(ya.a_2 error);

    void e();

    void d();

    void c();
}
