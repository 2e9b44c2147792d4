// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package d6;

/** Log tags. */
public class c3_2 {
    public static String d(Object owner) {
        return owner.getClass().getSimpleName();
    }
}
