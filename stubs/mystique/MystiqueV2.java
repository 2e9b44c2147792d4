// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package mystique;

import android.content.Context;

import common.ProcessorCallback;
import templates.AssetInterface;

/** The v2 template engine: one instance, set up per template URL. */
public class MystiqueV2 {
    public static final Object downloadOptions = "mystique";
    public Context context;
    public AssetInterface assetInterface;
    public String templateUrl = "";
    public ProcessorCallback listener;

    public static class Holder {
        public static final MystiqueV2 instance = new MystiqueV2();
    }
}
