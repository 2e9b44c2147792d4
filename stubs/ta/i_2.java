// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ta;

/** App-open ads. */
public interface i_2 {
}
