// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dorraro.saver.image.video.status.downloader.R;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

/**
 * A native ad shown over the current activity: show puts up the native ad layout and lets
 * populateViews fill it. type is 1 for a video ad and 2 for a static one.
 */
public abstract class NativeAdBase extends NativeAdScreen {
    public final Activity activity;
    public final int type;
    public final StaticNativeAd staticAd;
    public final VideoNativeAd videoAd;

    public NativeAdBase(adcore.AdHostActivity host, adcore.AdListenerHolder<?> holder, StaticNativeAd ad) {
        super(host, holder);
        activity = ActivityTracker.getInstance().getCurrentActivity();
        type = 2;
        staticAd = ad;
        videoAd = null;
    }

    public NativeAdBase(adcore.AdHostActivity host, adcore.AdListenerHolder<?> holder, VideoNativeAd ad) {
        super(host, holder);
        activity = ActivityTracker.getInstance().getCurrentActivity();
        type = 1;
        staticAd = null;
        videoAd = ad;
    }

    public abstract void populateViews();

    @Override
    public void show() {
        activity.setContentView(R.layout.activity_native_ad);
        populateViews();
    }

    public void setPrivacyIcon(ImageView view) {
        view.setVisibility(View.VISIBLE);
    }
}
