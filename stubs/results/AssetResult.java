// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package results;

import assets.AssetStatus;

/** How a download ended. */
public class AssetResult {
    public final AssetStatus status;
    public final String message;

    public AssetResult(AssetStatus status, String message) {
        this.status = status;
        this.message = message;
    }
}
