// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package units;

/** An ad unit and its kinds. */
public class AdUnit {
    public enum Type {
        NATIVE, BANNER, INTERSTITIAL, REWARDED, APP_OPEN
    }
}
