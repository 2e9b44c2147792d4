// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package db;

/** Ad formats. */
public class e_2 {
    public enum a_2 {
        APP_OPEN
    }
}
