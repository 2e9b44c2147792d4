/*
 * Close-button handler for the web interstitial: a click finishes the flow via the owner host's
 * fallback callback.
 */
package ads;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final S2SInterstitialActivity owner;

    public CloseClickListener(S2SInterstitialActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.host.getFallback().finish();
    }
}
