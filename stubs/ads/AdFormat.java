// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.network.model.responses.Partner;

/** An ad's format, from its partner's name. */
public enum AdFormat {
    NATIVE, BANNER, HTML, VIDEO, INTERSTITIAL;

    public static AdFormat resolve(Partner partner) {
        String name = partner == null || partner.name == null ? "" : partner.name;
        if (name.endsWith("_html")) return HTML;
        if (name.endsWith("_video")) return VIDEO;
        if (name.endsWith("_interstitial")) return INTERSTITIAL;
        if (name.endsWith("_banner")) return BANNER;
        return NATIVE;
    }
}
