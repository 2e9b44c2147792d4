/*
 * Tests AdProcessor by building one with simple collaborators and calling onAssets, onFailure or
 * startMediation. The success and failure callbacks write into fields that the assertions then
 * read. Sent signals and MediationBase.instances are static and grow across tests, so checks read
 * the newest entry or look up a key. The shared ad builder comes from AdScreensTest.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorraro.saver.image.video.status.downloader.AppTestBase;
import com.greedygame.core.AppConfig;
import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.signals.AdInvalidSignal;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import ads.AdAvailableSignalDispatcher;
import ads.AdContainer;
import ads.AdInvalidSignalDispatcher;
import ads.AdProcessor;
import ads.AssetManager;
import ads.MediationBase;
import config.UnitConfig;
import kotlin.Unit;

/** How an ad is processed: assets, template, mediation, and the signals sent. */
public class AdProcessorTest extends AppTestBase {

    /**
     * Hold the last result of the success and failure callbacks. Tests clear them between steps so
     * an earlier ad cannot satisfy a later assertion.
     */
    AdContainer succeeded;
    String failed;

    /**
     * A fresh processor per call, all using the same static registries. The callbacks return
     * Unit.INSTANCE because they are Kotlin function types.
     */
    AdProcessor processor(Ad ad) {
        AdProcessor.Builder builder = new AdProcessor.Builder(app());
        builder.setAppConfig(new AppConfig(new AppConfig.Builder(app())));
        builder.setSettings(ads.NoOpAdListener.INSTANCE);
        builder.setAssetManager(new AssetManager());
        builder.setUnitConfig(new UnitConfig());
        builder.setListener(new ads.MediationListener() { });
        AdProcessor processor = builder.build();
        processor.setAdContainer(new AdContainer(ad));
        // Cached assets and templates are stored under this folder, which the later file-existence
        // check looks in.
        processor.setCampaignBasePath(app().getCacheDir() + "/campaign");
        processor.setSuccess(c -> { succeeded = c; return Unit.INSTANCE; });
        processor.setFailure(m -> { failed = m; return Unit.INSTANCE; });
        return processor;
    }

    /**
     * Writes the name's bytes to a temp .png file and returns a file: URI, so caching works
     * without a network. The .png suffix is why the cached template path ends in .png.
     */
    static String localFile(String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        Files.write(file.toPath(), name.getBytes());
        return file.toURI().toString();
    }

    /** A native ad succeeds at once; an HTML ad caches its assets and a v1 template first. */
    @Test
    public void assetsThenTemplate() throws Exception {
        Ad plain = AdScreensTest.ad("admob", "p-1");
        // A plain admob ad with no template succeeds at once with an empty asset.
        processor(plain).onAssets(new NativeMediatedAsset());
        assertSame(plain, succeeded.ad);
        // The list of sent signals is static, so the newest entry belongs to this ad.
        assertEquals("p-1", AdAvailableSignalDispatcher.sent.get(AdAvailableSignalDispatcher.sent.size() - 1).getSessionId());

        succeeded = null;
        Ad html = AdScreensTest.ad("s2s_html", "p-2");
        html.templateMeta.url = localFile("template");
        NativeMediatedAsset asset = new NativeMediatedAsset();
        asset.icon = localFile("icon");
        processor(html).onAssets(asset);
        assertSame(html, succeeded.ad);
        assertTrue(html.templateMeta.localPath.endsWith(".png"));
        // The cached file's name comes from toFileName applied to the template URL.
        assertTrue(new File(app().getCacheDir() + "/campaign", utils.ListsKt.toFileName(html.templateMeta.url)).exists());
    }

    /** v2 with no template URL uses the defaults; an unknown version fails the ad. */
    @Test
    public void templateVersions() {
        // A v2 template with no URL still succeeds.
        Ad v2 = AdScreensTest.ad("s2s_video", "p-3");
        v2.templateMeta.version = "v2";
        processor(v2).onAssets(new NativeMediatedAsset());
        assertSame(v2, succeeded.ad);

        Ad bad = AdScreensTest.ad("s2s_interstitial", "p-4");
        bad.templateMeta.version = "v9";
        processor(bad).onAssets(new NativeMediatedAsset());
        assertEquals("Template version received is invalid", failed);

        // ads without a session share one bridge: the next one gets the prepared result, and
        // then the bridge is dropped, so a later invalid one fails
        Ad prepared = AdScreensTest.ad("s2s_video", null);
        prepared.templateMeta.version = "v2";
        processor(prepared).onAssets(new NativeMediatedAsset());
        processor(AdScreensTest.ad("s2s_video", null)).onAssets(new NativeMediatedAsset());
        // Cleared so that only the invalid ad's failure can set it again.
        failed = null;
        Ad invalid = AdScreensTest.ad("s2s_video", null);
        invalid.templateMeta.version = "v9";
        processor(invalid).onAssets(new NativeMediatedAsset());
        assertEquals("Template version received is invalid", failed);
    }

    /** An empty failure message still gives the signal a reason. */
    @Test
    public void emptyFailureSignalsCampaignUnavailable() {
        // The failure callback gets the empty message unchanged, while the signal's reason is
        // replaced and keeps the session id.
        processor(AdScreensTest.ad("admob", "p-5")).onFailure("");
        assertEquals("", failed);
        AdInvalidSignal signal = AdInvalidSignalDispatcher.sent.get(AdInvalidSignalDispatcher.sent.size() - 1);
        assertEquals("Campaign Unavailable", signal.getErrorReason());
        assertEquals("p-5", signal.getSessionId());
    }

    /** Mediation needs a placement id; the partner's base is made once and shared; an unknown partner fails. */
    @Test
    public void mediationBaseIsCreatedThenShared() {
        Ad ad = AdScreensTest.ad("admob", "p-6");
        // Without a placement id the processor fails before any base is registered.
        processor(ad).startMediation();
        assertEquals("Placment id is either empty or null", failed);
        assertNull(MediationBase.instances.get(MediationBase.keyOf(ad)));

        ad.v.placementId = "placement-1";
        // Once the id is set, a base is created for admob. With no ad network it reports no fill
        // through the failure callback.
        processor(ad).startMediation();
        MediationBase base = MediationBase.instances.get(MediationBase.keyOf(ad));
        assertEquals("AdmobNativeMediation", base.getClass().getSimpleName());
        assertEquals("admob: no fill", failed);
        // The same key returns the same base. Both processors that got past the id check add a
        // listener, so the count is 2.
        processor(ad).startMediation();
        assertSame(base, MediationBase.instances.get(MediationBase.keyOf(ad)));
        assertEquals(2, base.listeners.size());

        Ad unknown = AdScreensTest.ad("other", "p-7");
        unknown.v.placementId = "placement-2";
        processor(unknown).startMediation();
        assertEquals("Partner other is not supported", failed);
    }
}
