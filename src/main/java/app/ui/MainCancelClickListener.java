/*
 * Click handler for a MainActivity dialog: it cancels the dialog, then passes the activity to
 * MainActivity.openRateUs.
 */
package app.ui;

import android.content.DialogInterface;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

public class MainCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public MainCancelClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it is dismissed before the rate-us step runs.
        dialog.cancel();
        MainActivity.openRateUs(mainActivity);
    }
}
