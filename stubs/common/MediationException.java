// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package common;

/** A processor or mediation base was built without what it needs. */
public class MediationException extends RuntimeException {
}
