// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core.network.model.responses;

/** The ad network that served an ad. */
public class Partner {
    public String name;
}
