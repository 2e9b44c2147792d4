/*
 * Gives every screen the shared progress-dialog helper, and a way to close it through the
 * application object.
 */
package app.media;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;

/**
 * Base of the app's screens: holds the shared progress dialog, so a screen can show it while work
 * runs and dismiss it when done.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read when the activity object is constructed, so it holds null if
     * InterstitialHelper.instance has not been set by then.
     */
    public InterstitialHelper loadingDialog = InterstitialHelper.instance;

    /** The application's helper is this dialog's, so its dismissal serves. */
    public void dismissLoadingDialog() {
        ((StatusSaverApp) getApplication()).dismissProgressDialog();
    }
}
