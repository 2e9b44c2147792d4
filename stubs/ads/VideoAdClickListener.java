// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.view.View;

/** A click on a video native ad. */
public class VideoAdClickListener implements View.OnClickListener {
    public final NativeAdBase owner;

    public VideoAdClickListener(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.videoAd.handleClick(v);
    }
}
