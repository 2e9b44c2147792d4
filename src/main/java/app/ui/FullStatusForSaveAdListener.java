/*
 * Bound to one FullStatusScreenActivityForSave. Callback a logs its argument under onAdLoadFailed
 * and removes all views from that activity's adContainer, while b, e, f and g do nothing.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivityForSave;

public class FullStatusForSaveAdListener implements sa.a_2 {
    /**
     * Set once by the constructor; callback a reaches the ad container through it.
     */
    public final FullStatusScreenActivityForSave fullStatusForSaveActivity;

    public FullStatusForSaveAdListener(FullStatusScreenActivityForSave activity) {
        this.fullStatusForSaveActivity = activity;
    }

    @Override
    public void a(ya.a_2 errorCode) {
        Log.e("onAdLoadFailed", "" + errorCode.toString());
        fullStatusForSaveActivity.adContainer.removeAllViews();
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
