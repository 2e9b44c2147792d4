// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package assets;

/** A download's outcome. */
public enum AssetStatus {
    SUCCESS, FAILED
}
