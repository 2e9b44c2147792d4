package app.media;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: holds the shared progress dialog, so a screen can show it while work
 * runs and dismiss it when done.
 */
public class BaseActivity extends AppCompatActivity {

    public InterstitialHelper loadingDialog = InterstitialHelper.instance;

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dialog.dismiss();
            loadingDialog.dialog = null;
        }
    }
}
