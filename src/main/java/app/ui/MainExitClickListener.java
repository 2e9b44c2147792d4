/*
 * Dialog click handler that cancels the dialog and then finishes the MainActivity it was
 * constructed with, closing that screen.
 */
package app.ui;

import android.content.DialogInterface;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

public class MainExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public MainExitClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        mainActivity.finish();
    }
}
