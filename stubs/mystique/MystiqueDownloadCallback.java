// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package mystique;

import ads.AssetManager;
import assets.AssetStatus;
import results.AssetResult;

/** Ends a v2 template download: the engine's listener hears success or the failure message. */
public class MystiqueDownloadCallback implements AssetManager.Callback {
    public final MystiqueV2 mystique;
    public final String url;

    public MystiqueDownloadCallback(MystiqueV2 mystique, String url) {
        this.mystique = mystique;
        this.url = url;
    }

    @Override
    public void onComplete(AssetResult result) {
        if (result.status == AssetStatus.SUCCESS) mystique.listener.onSuccess();
        else mystique.listener.onFailure(result.message);
    }
}
