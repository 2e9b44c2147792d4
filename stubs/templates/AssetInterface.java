// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package templates;

import java.util.List;

import ads.AssetManager;

/** Downloads a template's files. */
public interface AssetInterface {
    void download(List<String> urls, Object options, AssetManager.Callback callback);
}
