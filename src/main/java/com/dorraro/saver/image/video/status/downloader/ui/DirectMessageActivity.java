/*
 * Opens a chat with a phone number that need not be a saved contact: the user picks a dial code,
 * types a number and a message, and the send button passes the joined number and text to
 * MediaUtils.openWhatsAppChat. selectedCountry starts from defaultCountryJson and is replaced by
 * the JSON text returned from CountryActivity under the countryObject extra, with
 * updateCountryCodeText showing its code and dial_code. A second button starts the platform's
 * insert-contact screen prefilled with the typed number. The connectivity receiver is registered
 * in onCreate; onNetworkConnected fills adContainer with a GGAdview or through loadAdmobBanner,
 * and onDestroy calls a() on adView and unregisters the receiver.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.greedygame.core.adview.general.GGAdview;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver;

import app.media.MediaUtils;
import app.ui.DirectMessageAdListener;

import androidx.appcompat.app.AppCompatActivity;

import k4.b_2;
import k4.e_2;
import k4.g_2;
import k4.k_2;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectMessageActivity extends AppCompatActivity implements NetworkChangeStateReceiver.NetworkChangeListener {

    public RelativeLayout countryCodeLayout;
    public TextView countryCodeText;
    public EditText mobileNumberInput;
    public AppCompatButton saveContactButton;
    public AppCompatButton sendButton;
    public EditText messageInput;
    public ImageView backButton;
    /**
     * Request code shared by startActivityForResult and onActivityResult; results carrying any
     * other code are ignored here.
     */
    public int requestCountryCode = 101;
    /**
     * Fallback used until a country is picked; it carries the name, dial_code and code keys that
     * updateCountryCodeText and the send handler read.
     */
    public String defaultCountryJson = "{\n    \"name\": \"United States\",\n    \"dial_code\": \"+1\",\n    \"code\": \"US\"\n  }";
    /**
     * Must hold dial_code and code; a country lacking either makes updateCountryCodeText or the
     * send handler throw JSONException, which each one catches and prints.
     */
    public JSONObject selectedCountry;
    public LinearLayout adContainer;
    public g_2 adView;
    public FrameLayout adPlaceholder;
    public NetworkChangeStateReceiver networkReceiver;


    @Override
    public void onNetworkDisconnected() {
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Needs ads active and a non-empty adUnitBanner. A GGAdview is built only when useGreedyGame
     * is true and skipGreedyGameBanner is false; it replaces the container's content in a 200-high
     * slot. Every other case with a unit goes to loadAdmobBanner.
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
                        GGAdview ggAdview = new GGAdview(DirectMessageActivity.this);
                        ggAdview.setUnitId(MediaUtils.adUnitBanner);
                        ggAdview.setAdsMaxHeight(250);
                        adContainer.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                        adContainer.addView(ggAdview, params);
                        ggAdview.m(new DirectMessageAdListener(DirectMessageActivity.this));
                    }
                } else {
                    Log.e("Network Admob", "Admob");
                    loadAdmobBanner();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the current country and label as they are.
        if (requestCode == requestCountryCode) {
            if (resultCode == RESULT_OK && data != null) {
                // Country picked in CountryActivity
                try {
                    String selectedCountryJson = data.getStringExtra("countryObject");
                    // The picked country replaces the default and the label is redrawn from it at
                    // once.
                    selectedCountry = new JSONObject(selectedCountryJson);
                    updateCountryCodeText();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_message);

        // One try covers the whole setup because parsing defaultCountryJson declares
        // JSONException; if it threw, every later step here, including receiver registration and
        // click handlers, would be skipped.
        try {
            countryCodeLayout = findViewById(R.id.rlcountryCode);
            countryCodeText = findViewById(R.id.txtCountryCode);
            mobileNumberInput = findViewById(R.id.edMobileNumber);
            saveContactButton = findViewById(R.id.btn_left);
            sendButton = findViewById(R.id.btn_right);
            messageInput = findViewById(R.id.edMessage);
            backButton = findViewById(R.id.imgBack);
            adContainer = findViewById(R.id.llAdView);
            adPlaceholder = findViewById(R.id.fl_adplaceholder);
            selectedCountry = new JSONObject(defaultCountryJson);
            updateCountryCodeText();
            // Set up after adContainer is found, since the listener callbacks clear or fill it.
            networkReceiver = new NetworkChangeStateReceiver();
            networkReceiver.listeners.add(this);
            networkReceiver.notifyState(this);
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            countryCodeLayout.setOnClickListener(v -> {
                Intent intent = new Intent(DirectMessageActivity.this, CountryActivity.class);
                startActivityForResult(intent, requestCountryCode);
            });

            saveContactButton.setOnClickListener(v -> {
                if (mobileNumberInput.getText().toString().equals("")) {
                    MediaUtils.showToast("Enter mobile Number", DirectMessageActivity.this);
                } else {
                    // The insert action with the raw-contact type opens the platform's new-contact
                    // screen; only the typed number is passed, without the dial code.
                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumberInput.getText().toString());
                    startActivity(intent);
                    // The number field is cleared after the hand-off; selectedCountry is not
                    // changed, so the label keeps the picked country.
                    mobileNumberInput.setText("");
                    updateCountryCodeText();
                }

            });

            sendButton.setOnClickListener(v -> {
                // The package check comes first; only then are the fields checked, number before
                // message, so with both empty only the number toast shows.
                if (MediaUtils.isPackageInstalled("com.whatsapp", DirectMessageActivity.this)) {
                    try {
                        if (mobileNumberInput.getText().toString().equals("")) {
                            MediaUtils.showToast("Enter Mobile Number", DirectMessageActivity.this);
                        } else if (messageInput.getText().toString().equals("")) {
                            MediaUtils.showToast("Enter Message", DirectMessageActivity.this);
                        } else {
                            // Dial code and typed number are joined with no separator: with the
                            // default country and input 5551234567 the result is "+15551234567";
                            // any spaces or leading zero typed are kept.
                            String phoneNumber = selectedCountry.getString("dial_code") + mobileNumberInput.getText().toString();
                            String message = messageInput.getText().toString();
                            MediaUtils.openWhatsAppChat(DirectMessageActivity.this, phoneNumber, message);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    MediaUtils.showToast("Whatup not install", DirectMessageActivity.this);
                }
            });

            backButton.setOnClickListener(v -> {
                finish();
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows code, a space and dial_code, e.g. "US +1" for the default; a missing key leaves the
     * previous text and prints the exception.
     */
    @SuppressLint("SetTextI18n")
    public void updateCountryCodeText() {
        try {
            countryCodeText.setText(selectedCountry.getString("code") + " " + selectedCountry.getString("dial_code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.a();
        }
        adContainer.removeAllViews();
        unregisterReceiver(networkReceiver);
        if (!MediaUtils.adUnitBanner.equals("")) {
            adContainer.removeAllViews();
        }
    }
    /**
     * Builds a fresh adView for adUnitBanner sized from adContainer, then sets a listener whose
     * c() empties the container and whose e() puts the current adView into it; the field is
     * reassigned on every call, so it refers to the newest instance.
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
                adContainer.removeAllViews();
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
                // adView is read when e() runs, so the container is cleared and given whatever
                // banner the field holds at that time.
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
