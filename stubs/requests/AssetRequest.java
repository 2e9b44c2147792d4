// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package requests;

import java.util.List;

import network.Downloader;

/** URLs to download into a folder, with a priority. */
public class AssetRequest {
    public final List<String> urls;
    public final String basePath;
    public final Downloader.AssetPriority priority;

    public AssetRequest(List<String> urls, String basePath, Downloader.AssetPriority priority) {
        this.urls = urls;
        this.basePath = basePath;
        this.priority = priority;
    }
}
