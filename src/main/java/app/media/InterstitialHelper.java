/*
 * Holds one progress dialog at a time: show builds a new dialog on the given activity, and
 * isDialogShowing reports on the latest one.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;

import com.dorraro.saver.image.video.status.downloader.R;

/**
 * The progress dialog shown while an ad loads or files are saved. One instance is shared by the
 * application and its screens.
 */
public class InterstitialHelper {

    public static InterstitialHelper instance;
    public Dialog dialog;

    public void show(Activity activity, boolean cancelable) {
        // Each call replaces the reference, so only the most recently shown dialog can be checked
        // or reached through this field.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.prograss_bar_dialog);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
}
