// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package wa;

/** Interstitial events, the same as app-open ones. */
public interface a_2 extends ua.a_2 {
}
