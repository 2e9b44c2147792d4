// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package templates;

import java.util.List;

import ads.AssetManager;
import assets.AssetStatus;
import results.AssetResult;

/** Ends a v1 template download: the manager's listener hears success or the failure message. */
public class TemplateDownloadCallback implements AssetManager.Callback {
    public final TemplateManager manager;
    public final List<String> urls;

    public TemplateDownloadCallback(TemplateManager manager, List<String> urls) {
        this.manager = manager;
        this.urls = urls;
    }

    @Override
    public void onComplete(AssetResult result) {
        if (result.status == AssetStatus.SUCCESS) manager.listener.onSuccess();
        else manager.listener.onFailure(result.message);
    }
}
