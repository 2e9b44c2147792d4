// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ob;

import ads.l_2;

/** Content callback for a mediated AdMob app-open ad. */
public class m_2 extends k4.j_2 {
    public final l_2 mediator;

    public m_2(l_2 mediator) {
        this.mediator = mediator;
    }
}
