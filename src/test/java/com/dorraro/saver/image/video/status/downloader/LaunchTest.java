package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.onesignal.OneSignal;

import org.junit.Test;

import prefs.PrefsHelper;

public class LaunchTest extends AppTestBase {

    /** J1: the app starts, the splash waits, fails to get an ad, and MainActivity opens. */
    @Test
    public void launchReachesMainActivity() {
        MainActivity main = launch();
        assertNotNull(PrefsHelper.getPrefs());
        assertEquals("ONESIGNAL_APP_ID", OneSignal.appId);
        // the ad gate ran once: no fill, and the ad time was recorded
        assertFalse(PrefsHelper.getLastAdShownTime().isEmpty());
        assertEquals("WhatsApp", main.whatsAppTypeText.getText().toString());
        assertTrue(main.viewPager.getVisibility() == View.VISIBLE || main.permissionLayout.getVisibility() == View.VISIBLE);
    }
}
