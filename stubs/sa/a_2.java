// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package sa;

/** Banner events: a = load failed, e = loaded; b, f, g are clicks, opens and closes. */
public interface a_2 {
    void a(ya.a_2 error);

    void b();

    void e();

    void f();

    void g();
}
