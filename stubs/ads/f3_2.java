// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ads;

import com.greedygame.core.network.model.responses.Ad;

/** A load's state: s loaded, r the ad. */
public class f3_2 {
    public boolean s;
    public Ad r;
}
