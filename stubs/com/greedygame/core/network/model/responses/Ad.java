// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.network.model.responses;

import config.UnitConfig;

/** A served ad: v its partner, A its unit settings, and its session, campaign and template. */
public class Ad {
    public Partner v;
    public UnitConfig A;
    public String sessionId;
    public String campaignId;
    public TemplateMeta templateMeta = new TemplateMeta();
    public boolean clicked;

    public Partner getPartner() {
        return v;
    }

    /** Records a click (with a redirect URL, unused here); mask marks the defaulted arguments. */
    public static void c(Ad ad, boolean clicked, String url, int mask) {
        ad.clicked = clicked;
    }
}
