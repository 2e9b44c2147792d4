// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ads;

import com.greedygame.core.network.model.responses.Partner;

/** The ad networks; r resolves a partner to one. */
public enum b5_2 {
    ADMOB, ADMANAGER, FACEBOOK, MOPUB, APPLOVIN, S2S, GREEDYGAME, OTHER;

    public static final a_2 r = new a_2();

    public static class a_2 {
        public b5_2 a(Partner partner) {
            if (partner == null || partner.name == null) return OTHER;
            for (b5_2 type : values()) if (type.name().equalsIgnoreCase(partner.name)) return type;
            return OTHER;
        }
    }
}
