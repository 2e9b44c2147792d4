/*
 * Keeps the FullStatusScreenActivity it was built for. When callback a fires, it logs the
 * argument's toString and clears that activity's adContainer; b, e, f and g are left empty.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivity;

public class FullStatusAdListener implements sa.a_2 {
    public final FullStatusScreenActivity fullStatusActivity;

    public FullStatusAdListener(FullStatusScreenActivity activity) {
        this.fullStatusActivity = activity;
    }

    @Override
    public void a(ya.a_2 errorCode) {
        Log.e("onAdLoadFailed", "" + errorCode.toString());
        fullStatusActivity.adContainer.removeAllViews();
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
