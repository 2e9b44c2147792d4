// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import assets.AssetStatus;
import requests.AssetRequest;
import results.AssetResult;

/** Downloads a request's URLs into its folder (no network here: only local URLs arrive). */
public class AssetManager {

    public interface Callback {
        void onComplete(AssetResult assetResult);
    }

    public void download(AssetRequest request, Callback callback) {
        for (String url : request.urls) {
            try (InputStream in = new URL(url).openStream()) {
                File target = new AssetCache(request.basePath).a(url);
                target.getParentFile().mkdirs();
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                callback.onComplete(new AssetResult(AssetStatus.FAILED, "Could not download " + url + ": " + e));
                return;
            }
        }
        callback.onComplete(new AssetResult(AssetStatus.SUCCESS, null));
    }
}
