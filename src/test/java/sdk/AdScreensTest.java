/*
 * Tests the pages that show full-screen ads. AdPresenter.route picks a page from the current ad's
 * partner name: an S2S web view placed in the activity in front, a separate screen for mediated
 * interstitials, or an immediate finish when there is no ad. NativeAdDialog fills the unified
 * layout from a static or video native ad. Each page's close button calls the presenter's finish
 * callback, which these tests count.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.saver.image.video.status.downloader.AppTestBase;
import com.dorraro.saver.image.video.status.downloader.R;
import com.greedygame.core.mediation.GGRatingBar;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import ads.AdPresenter;
import ads.MediatedInterstitialScreen;
import ads.NativeAdDialog;
import config.UnitConfig;
import web.AdWebView;
import web.AdWebViewPool;

/** The full-screen ad pages. */
public class AdScreensTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so this count starts at 0 every time.
     */
    int finished;
    final AdPresenter presenter = new AdPresenter(() -> finished++);

    /**
     * Builds a bare ad whose partner name chooses the route. The session may be null;
     * AdProcessorTest relies on that for ads that share state.
     */
    static Ad ad(String partnerName, String session) {
        Ad ad = new Ad();
        ad.v = new Partner();
        ad.v.name = partnerName;
        ad.A = new UnitConfig();
        ad.sessionId = session;
        return ad;
    }

    /** The activity in front, as the SDK tracks it. */
    static Activity front() {
        // setup() takes the activity through create, start and resume, so it is the resumed
        // activity when the ad is shown.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An S2S ad shows its web view in the current activity; close ends the flow. */
    @Test
    public void routeShowsS2SInterstitial() {
        Activity activity = front();
        Ad ad = ad("s2s_interstitial", "s-1");
        AdWebView web = new AdWebView(activity);
        // route looks the web view up by the ad's session id, so it is registered under "s-1".
        AdWebViewPool.views.put("s-1", web);
        presenter.currentAd = ad;
        presenter.route();
        FrameLayout container = activity.findViewById(R.id.webViewContainer);
        assertSame(web, container.getChildAt(0));
        assertTrue(ad.clicked);
        activity.findViewById(R.id.unifiedClose).performClick();
        assertEquals(1, finished);
    }

    /** A mediated interstitial gets its own screen; with no ad the flow just ends. */
    @Test
    public void routeMediatedOrFinish() {
        front();
        presenter.currentAd = ad("mediated_interstitial", "s-2");
        // The mediated screen keeps the flow alive, so finish is not called yet.
        presenter.route();
        assertSame(presenter.currentAd, MediatedInterstitialScreen.shown.ad);
        assertEquals(0, finished);
        // A presenter with no current ad finishes the flow at once.
        new AdPresenter(() -> finished++).route();
        assertEquals(1, finished);
    }

    /** A static native ad fills its texts, rating, icon and image. */
    @Test
    public void staticNativeAd() {
        Activity activity = front();
        StaticNativeAd ad = new StaticNativeAd();
        ad.title = "Title";
        ad.text = "Body";
        ad.callToAction = "Install";
        ad.iconImageUrl = "icon";
        ad.mainImageUrl = "image";
        ad.starRating = 4.5;
        new NativeAdDialog(presenter, new adcore.AdListenerHolder<>(activity, null, null), ad).show();
        assertEquals("Title", ((TextView) activity.findViewById(R.id.unifiedHeadline)).getText().toString());
        assertEquals("Body", ((TextView) activity.findViewById(R.id.unifiedDescription)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.unifiedCta)).getText().toString());
        // The double 4.5 is shown as a float rating, so the comparison allows a small tolerance.
        assertEquals(4.5f, ((GGRatingBar) activity.findViewById(R.id.unifiedRating)).getRating(), 0.01);
        assertNotNull(((ImageView) activity.findViewById(R.id.unifiedIcon)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.largeImgContainer).getVisibility());
        // A tap on the container counts as one click on the ad itself.
        activity.findViewById(R.id.gg_container).performClick();
        assertEquals(1, ad.clicks);
        activity.findViewById(R.id.unifiedClose).performClick();
        assertEquals(1, finished);
    }

    /** A video native ad adds its media layout once the container is laid out. */
    @Test
    public void videoNativeAd() {
        Activity activity = front();
        VideoNativeAd ad = new VideoNativeAd();
        ad.title = "Clip";
        new NativeAdDialog(presenter, new adcore.AdListenerHolder<>(activity, null, null), ad).show();
        assertEquals("Clip", ((TextView) activity.findViewById(R.id.unifiedHeadline)).getText().toString());
        FrameLayout media = activity.findViewById(R.id.largeImgContainer);
        // The second layout pass checks that the media layout is added only once. Child 0 is what
        // the container already held, and child 1 is the added media layout.
        media.getViewTreeObserver().dispatchOnGlobalLayout();
        media.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, media.getChildCount());
        assertSame(media.getChildAt(1), ad.renderedIn);
        assertTrue(ad.renderedIn instanceof MediaLayout);
    }
}
