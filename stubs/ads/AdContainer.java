// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.network.model.responses.Ad;

/** An ad being processed. */
public class AdContainer {
    public final Ad ad;

    public AdContainer(Ad ad) {
        this.ad = ad;
    }
}
