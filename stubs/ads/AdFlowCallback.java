// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The screen an ad flow falls back to; finish ends it. */
public interface AdFlowCallback {
    void finish();
}
