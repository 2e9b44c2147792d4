/*
 * Shows an S2S interstitial by taking over whichever activity the tracker reports as current at
 * construction: show() sets its layout, fills the window, obtains the ad's web view from
 * AdWebViewPool and attaches it. When the pool has no view the activity is finished; otherwise the
 * close button ends the flow through the host's fallback callback.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.network.model.responses.Ad;
import com.dorraro.saver.image.video.status.downloader.R;

import logging.Logger;
import ui.AdHostActivity;
import ui.AdListenerHolder;
import ui.AdScreen;
import views.ViewUtils;
import web.AdWebView;
import web.AdWebViewPool;

/**
 *
 * This class shows the ad in a web view inside the current activity
 */
public final class S2SInterstitialActivity extends AdScreen {

    public final AdHostActivity host;
    public Ad ad;
    public final Activity activity;

    public S2SInterstitialActivity(AdHostActivity host,
                                   AdListenerHolder<?> holder, Ad ad) {
        super(host, holder);
        this.host = host;
        this.ad = ad;
        // Captured once here, so show() draws into this activity even if another becomes current
        // later.
        this.activity = ActivityTracker.getInstance().getCurrentActivity();

        GreedyGameAds instance = GreedyGameAds.h.getINSTANCE$com_greedygame_sdkx_core();
        if (instance != null) {
            instance.a().a();
        }
    }

    /**
     * Attaches the ad web view to the current activity, or finishes the activity
     * when no web view is available.
     */
    @Override
    public void show() {
        // The layout must be set first; the findViewById calls below look up its container and
        // close button.
        this.activity.setContentView(R.layout.activity_s2s_interstitial);
        FrameLayout container = this.activity.findViewById(R.id.webViewContainer);
        // The window fills the screen.
        this.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AdWebView adWebView = AdWebViewPool.Companion.obtain(this.ad, new AdWebViewPool.Listener() {
            @Override
            public void onEvent() {
                Ad.c(S2SInterstitialActivity.this.ad, true, null, 2);
            }
        });
        // A null view leaves nothing to display, so the borrowed activity is closed instead of
        // showing an empty layout.
        if (adWebView == null) {
            Logger.debug("S2SInterstitialActivity", "Could not find the webiew, finishing");
            this.activity.finish();
        } else {
            ViewUtils.attach(adWebView, container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.activity.findViewById(R.id.unifiedClose).setOnClickListener(new CloseClickListener(
                    S2SInterstitialActivity.this));
        }
    }

}
