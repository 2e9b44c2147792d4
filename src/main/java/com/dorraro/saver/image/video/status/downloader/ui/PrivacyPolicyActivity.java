/*
 * Screen that shows its layout and closes when the back image is tapped; it keeps no state of its
 * own.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.os.Bundle;

import app.media.BaseActivity;

import com.dorraro.saver.image.video.status.downloader.R;

/**
 * Shows the privacy policy text; the back arrow closes it.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
    }
}
