// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package oa;

/** Told when an ad is closed (or cannot show). */
public interface b_2 {
    void h();
}
