/*
 * Logs callback a's argument and clears DirectMessageActivity's adContainer; the remaining four
 * overrides are empty.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.DirectMessageActivity;

public class DirectMessageAdListener implements sa.a_2 {
    public final DirectMessageActivity directMessageActivity;

    public DirectMessageAdListener(DirectMessageActivity activity) {
        this.directMessageActivity = activity;
    }

    @Override
    public void a(ya.a_2 errorCode) {
        Log.e("onAdLoadFailed", "" + errorCode.toString());
        // This runs after the log line, so a null argument throws on toString before the container
        // is touched.
        directMessageActivity.adContainer.removeAllViews();
    }

    @Override
    public void b() {

    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }
}
