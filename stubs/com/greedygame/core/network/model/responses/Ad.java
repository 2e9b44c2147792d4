// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core.network.model.responses;

/** A served ad: v is the partner that served it. */
public class Ad {
    public Partner v;
}
