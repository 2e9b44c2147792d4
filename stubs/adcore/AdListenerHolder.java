// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package adcore;

import android.content.Context;

import com.greedygame.core.network.model.responses.Partner;

/** The listener holder under its other name; the same type as ui.AdListenerHolder. */
public class AdListenerHolder<T> extends ui.AdListenerHolder<T> {
    public AdListenerHolder(Context context, T config, Partner partner) {
        super(context, config, partner);
    }
}
