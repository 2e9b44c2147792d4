// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package templates;

import android.content.Context;

import com.greedygame.core.models.core.NativeMediatedAsset;

import java.util.HashMap;

import common.ProcessorCallback;

/** The v1 template engine: downloads the template files named in unitPathMap. */
public class TemplateManager {
    public static final Object downloadOptions = "template";
    public final Context context;
    public final AssetInterface assetInterface;
    public final HashMap<String, String> unitPathMap;
    public final NativeMediatedAsset nativeAdAsset;
    public final ProcessorCallback listener;

    public TemplateManager(Builder builder) {
        context = builder.context;
        assetInterface = builder.assetInterface;
        unitPathMap = builder.unitPathMap;
        nativeAdAsset = builder.nativeAdAsset;
        listener = builder.listener;
    }

    public static class Builder {
        public final Context context;
        public AssetInterface assetInterface;
        public Object callback;
        public HashMap<String, String> unitPathMap;
        public NativeMediatedAsset nativeAdAsset;
        public ProcessorCallback listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
