// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.view.View;

import com.mopub.nativeads.StaticNativeAd;

/** A click on a static native ad. */
public class StaticAdClickListener implements View.OnClickListener {
    public final StaticNativeAd ad;

    public StaticAdClickListener(StaticNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.handleClick(v);
    }
}
