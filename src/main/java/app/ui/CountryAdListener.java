/*
 * Logs callback a's argument under onAdLoadFailed, then removes every view from CountryActivity's
 * adContainer so the slot is left empty; callbacks b, e, f and g do nothing.
 */
package app.ui;

import android.util.Log;

import com.dorraro.saver.image.video.status.downloader.ui.CountryActivity;

public class CountryAdListener implements sa.a_2 {
    public final CountryActivity countryActivity;

    public CountryAdListener(CountryActivity activity) {
        this.countryActivity = activity;
    }

    @Override
    public void a(ya.a_2 errorCode) {
        Log.e("onAdLoadFailed", "" + errorCode.toString());
        countryActivity.adContainer.removeAllViews();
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
