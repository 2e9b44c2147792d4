// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.network.model.responses.Partner;

/** The partner kinds, in the SDK's order; Companion.from reads a partner's name. */
public enum PartnerType {
    ADMOB, ADMOB_BANNER, ADMOB_INTERSTITIAL, ADMOB_REWARDED, ADMOB_REWARDED_INTERSTITIAL, ADMOB_APP_OPEN,
    FAN, FAN_BANNER, FAN_INTERSTITIAL, FAN_REWARDED, MOPUB, S2S_HTML, S2S_VIDEO, S2S_INTERSTITIAL,
    MEDIATED_INTERSTITIAL, UNKNOWN;

    public static final Companion Companion = new Companion();

    public static class Companion {
        public PartnerType from(Partner partner) {
            if (partner == null || partner.name == null) return UNKNOWN;
            for (PartnerType type : values()) if (type.name().equalsIgnoreCase(partner.name)) return type;
            return UNKNOWN;
        }
    }
}
