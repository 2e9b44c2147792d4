/*
 * Reacts to callback a by logging its argument under the onAdLoadFailed tag and emptying the chat
 * screen's adContainer; callbacks b, e, f and g are no-ops.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.ChatActivity;

public class ChatAdListener implements sa.a_2 {
    public final ChatActivity chatActivity;

    public ChatAdListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void a(ya.a_2 errorCode) {
        Log.e("onAdLoadFailed", "" + errorCode.toString());
        chatActivity.adContainer.removeAllViews();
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
