// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ads;

/** A loaded ad's controller: w = its state, x = its mediator, s/A show it, B its events. */
public class e5_2 {
    public f3_2 state;
    public h0_2 mediator;
    public final ka.a_2 B = new ka.a_2();

    public f3_2 w() {
        return state;
    }

    public h0_2 x() {
        return mediator;
    }

    public void s(db.e_2.a_2 type) {
    }

    public void A() {
    }
}
