// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import java.io.File;

/** Where a downloaded asset is kept: a(url) is its file under the SDK's folder. */
public class AssetCache {
    public final String basePath;

    public AssetCache(String basePath) {
        this.basePath = basePath;
    }

    public File a(String url) {
        return new File(basePath, utils.ListsKt.toFileName(url));
    }
}
