// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.network.model.responses;

/** The ad network that served an ad, and its placement. */
public class Partner {
    public String name;
    public String placementId;
}
