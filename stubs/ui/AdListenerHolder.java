// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ui;

import android.content.Context;
import android.view.View;

import com.greedygame.core.network.model.responses.Partner;

/** Holds an ad's unit settings and partner, and wires clicks on its views. */
public class AdListenerHolder<T> {
    public final Context context;
    public final T config;
    public final Partner partner;

    public AdListenerHolder(Context context, T config, Partner partner) {
        this.context = context;
        this.config = config;
        this.partner = partner;
    }

    public void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
