// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** Where a session's template preparation stands. */
public enum TemplateState {
    NOT_STARTED, PREPARING, PREPARED, FAILED
}
