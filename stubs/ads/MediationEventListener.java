// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.models.core.NativeMediatedAsset;

/** Told what a mediated load gives: its assets or an error. */
public interface MediationEventListener {
    void onAssets(NativeMediatedAsset asset);

    void onError(String error);
}
