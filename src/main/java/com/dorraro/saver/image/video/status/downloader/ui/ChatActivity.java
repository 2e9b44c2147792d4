/*
 * Shows a web chat page in a WebView and keeps a banner ad below it in step with network state.
 * onCreate configures the WebView and the close image, then creates a NetworkChangeStateReceiver,
 * adds this activity to its listeners, calls notifyState(this) and registers it for connectivity
 * broadcasts. onNetworkConnected fills adContainer, either with a GGAdview or through
 * loadAdmobBanner, and onNetworkDisconnected empties it. adView is the state shared between
 * loadAdmobBanner and onDestroy, which unregisters the receiver and calls a() on it.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.greedygame.core.adview.general.GGAdview;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver.NetworkChangeListener;

import app.media.MediaUtils;
import app.ui.ChatAdListener;

import androidx.appcompat.app.AppCompatActivity;

import k4.b_2;
import k4.e_2;
import k4.g_2;
import k4.k_2;

public class ChatActivity extends AppCompatActivity implements NetworkChangeListener {
    public WebView webView;
    public ImageView menuImage;
    public RelativeLayout adContainer;
    public NetworkChangeStateReceiver networkReceiver;
    /**
     * Holds the banner made by the most recent loadAdmobBanner call; it stays null when only the
     * GGAdview branch has run, hence the null checks before a() is called.
     */
    public g_2 adView;

    @Override
    public void onNetworkDisconnected() {
        // With an empty unit, onNetworkConnected never adds anything to the container, so there is
        // nothing to clear.
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Runs only when ads are active and the unit is non-empty. The loadAdmobBanner path is taken
     * when useGreedyGame is false, or when useGreedyGame and skipGreedyGameBanner are both true.
     * Only useGreedyGame true with skipGreedyGameBanner false builds a GGAdview.
     */
    @Override
    public void onNetworkConnected() {
        if (MediaUtils.isAdsActive(this)) {
            if (!MediaUtils.adUnitBanner.equals("")) {
                if (MediaUtils.useGreedyGame) {
                    if (MediaUtils.skipGreedyGameBanner) {

                        Log.e("Network Admob", "Admob");
                        loadAdmobBanner();
                    } else {

                        Log.e("Network GGGame", "GGGame");
                        GGAdview ggAdview = new GGAdview(ChatActivity.this);
                        ggAdview.setUnitId(MediaUtils.adUnitBanner);
                        ggAdview.setAdsMaxHeight(250);
                        // The container is emptied before each add so repeated connect events
                        // leave a single ad view; the slot gets a fixed height of 200 while the ad
                        // may ask for up to 250.
                        adContainer.removeAllViews();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                        adContainer.addView(ggAdview, params);
                        ggAdview.m(new ChatAdListener(ChatActivity.this));
                    }
                } else {
                    Log.e("Network Admob", "Admob");
                    loadAdmobBanner();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webdisplayurl);
        menuImage = findViewById(R.id.imgMenu);
        // Loading starts before the client and settings below are applied; all of them are set
        // within this same onCreate call.
        webView.loadUrl("https://web.whatsapp.com/");
        adContainer = findViewById(R.id.rlAdView);
        WebSettings webSettings = webView.getSettings();
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Replaces the WebView's default user agent, so the page sees this fixed browser string.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Win64; x64; rv:46.0) Gecko/20100101 Firefox/68.0");
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(true);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Receiver setup comes after adContainer is found, because both listener callbacks clear
        // or fill that container.
        networkReceiver = new NetworkChangeStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops connectivity callbacks from adding views while the activity is
        // torn down.
        unregisterReceiver(networkReceiver);
        if (adView != null) {
            adView.a();
        }
        adContainer.removeAllViews();
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * Each call replaces adView, so onDestroy only reaches the most recent instance; the ones
     * before are destroyed here. The ad size is derived from adContainer.
     */
    public final void loadAdmobBanner() {
        // A banner loaded before is destroyed first, so only one is alive.
        if (adView != null) {
            adView.a();
        }
        adView = new g_2(this);
        adView.setAdUnitId(MediaUtils.adUnitBanner);
        adView.setAdSize(MediaUtils.getAdSize(this, adContainer));
        adView.b(new e_2(new e_2.a_2()));
        adView.setAdListener(new b_2() {
            @Override
            public void b() {

            }

            @Override
            public void c(k_2 loadAdError) {
                // When c() is called the container is emptied, so no earlier banner is left
                // showing.
                adContainer.removeAllViews();
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
                // The adView field is read when e() runs, not when this listener was made, so it
                // adds whichever banner the field holds at that moment; clearing first keeps one
                // view in the container.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void f() {

            }

            @Override
            public void I() {

            }
        });
    }
}
