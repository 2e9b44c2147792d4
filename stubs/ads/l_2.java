// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ads;

/** An AdMob app-open ad under mediation: t the ad, s its load time, u its validity in hours. */
public class l_2 extends h0_2 {
    public m4.a_2 t;
    public long s;
    public long u;
    public String error;

    public void k(String error) {
        this.error = error;
    }
}
