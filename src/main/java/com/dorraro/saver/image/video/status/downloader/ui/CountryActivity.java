/*
 * Lets the user search and pick a country from the bundled countryDetails.json asset, and keeps a
 * network-driven banner in adContainer. onCreate reads the asset into countryArray, shows it
 * through a CountryCodeAdapter on a vertical RecyclerView, registers the connectivity receiver,
 * and attaches a TextWatcher that replaces the adapter's countries with a filtered array on each
 * text change. countryArray itself is only read, so every filter starts from the full list.
 * onNetworkConnected adds a GGAdview or calls loadAdmobBanner, onNetworkDisconnected clears the
 * container, and onDestroy unregisters the receiver and calls a() on adView.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greedygame.core.adview.general.GGAdview;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver.NetworkChangeListener;

import app.media.BaseActivity;
import app.media.MediaUtils;
import app.ui.CountryAdListener;

import adapters.CountryCodeAdapter;

import java.io.IOException;
import java.io.InputStream;

import k4.b_2;
import k4.e_2;
import k4.g_2;
import k4.k_2;

import org.json.JSONArray;

public class CountryActivity extends BaseActivity implements NetworkChangeListener {

    public RecyclerView countryList;
    public ImageView closeButton;
    public LinearLayout adContainer;
    /**
     * Full parsed list; the search filter reads it and builds new arrays from it, so clearing the
     * search can bring back every entry.
     */
    public JSONArray countryArray;
    public CountryCodeAdapter countryAdapter;
    /**
     * Set only by loadAdmobBanner; null when the GGAdview branch ran or no banner was requested.
     */
    public g_2 adView;
    public NetworkChangeStateReceiver networkReceiver;
    public EditText searchEditText;

    @Override
    public void onNetworkDisconnected() {
        // Nothing is ever added for an empty unit, so the container is only cleared when one is
        // set.
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Branch rules match the other screens: a GGAdview only when useGreedyGame is true and
     * skipGreedyGameBanner is false, otherwise loadAdmobBanner. Both branches need ads active
     * and a non-empty unit.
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
                        GGAdview ggAdview = new GGAdview(CountryActivity.this);
                        ggAdview.setUnitId(MediaUtils.adUnitBanner);
                        ggAdview.setAdsMaxHeight(250);
                        adContainer.removeAllViews();
                        // Fixed 200 height for the GGAdview slot in the LinearLayout, below the
                        // 250 maximum given to the ad.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                        adContainer.addView(ggAdview, params);
                        ggAdview.m(new CountryAdListener(CountryActivity.this));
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
        setContentView(R.layout.activity_country_code);
        countryList = findViewById(R.id.rvCountryCode);
        closeButton = findViewById(R.id.imgClose);
        adContainer = findViewById(R.id.llAdView);
        searchEditText = findViewById(R.id.editSearchCountryName);
        // If reading the asset fails, countryJsonData stays null, parsing it fails, and the outer
        // catch lets the screen open with an empty list.
        try {
            String countryJsonData = null;
            try {
                InputStream is = getAssets().open("countryDetails.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // Decoding as UTF-8 keeps names with non-ASCII letters as written in the asset.
                countryJsonData = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            countryArray = new JSONArray(countryJsonData);
            // An empty array leaves the RecyclerView without an adapter and countryAdapter null.
            if (countryArray.length() > 0) {
                countryAdapter = new CountryCodeAdapter(this, countryArray);
                countryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                countryList.setAdapter(countryAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created after adContainer is found, since the listener callbacks touch that container.
        networkReceiver = new NetworkChangeStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.equals("")) {
                        countryAdapter.countries = countryArray;
                        countryAdapter.notifyDataSetChanged();
                    } else {
                        // A fresh array is built on every change; countryArray is scanned in
                        // order, so matches keep the asset's order.
                        JSONArray matches = new JSONArray();
                        for (int i = 0; i < countryArray.length(); i++) {
                            // Case-insensitive substring test on each name: typing "STA" becomes
                            // "sta", which "united states" contains, so that entry matches. An
                            // entry without a name makes getString throw; the catch below absorbs
                            // it and the adapter keeps its previous list for that change.
                            if (countryArray.getJSONObject(i).getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                                matches.put(countryArray.getJSONObject(i));
                            }
                        }
                        // The field is reassigned rather than mutated, and notifyDataSetChanged
                        // makes the list redraw from the new array.
                        countryAdapter.countries = matches;
                        countryAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is released here so it stops calling into this
        // finished activity.
        unregisterReceiver(networkReceiver);
        if (adView != null) {
            adView.a();
        }
        adContainer.removeAllViews();
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
    }

    /**
     * A new adView replaces the field on every call. Only the latest instance is reached by
     * onDestroy; the ones before are destroyed here.
     */
    public final void loadAdmobBanner() {
        // A banner loaded before is destroyed first, so only one is alive.
        if (adView != null) {
            adView.a();
        }
        // Each call makes a new view, so the listener set below is tied to this call's instance.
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
                adContainer.removeAllViews();
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
                // e() reads the adView field when it runs, so the container is cleared and then
                // given whichever banner the field holds by then.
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
