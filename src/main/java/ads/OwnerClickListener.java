/*
 * Click handler for a NativeAdScreen: any click finishes the flow through the screen host's
 * fallback callback.
 */
package ads;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {

    public final NativeAdScreen owner;

    public OwnerClickListener(NativeAdScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.host.getFallback().finish();
    }
}
