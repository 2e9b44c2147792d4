/*
 * Unit checks of single SDK helpers, each called directly with made-up input. They cover
 * stack-trace trimming, task results, position and log-level tables, event fields, forwarding from
 * the interstitial listener, array pooling, foreground work tracking, the binding mapper and the
 * stored advertising id. Some helpers read live state, such as the Android id or a value store, so
 * the test changes that state and then reads again.
 */
package sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.provider.Settings;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import com.dorraro.saver.image.video.status.downloader.AppTestBase;
import com.dorraro.saver.image.video.status.downloader.DataBinderMapperImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import javax.crypto.KeyAgreement;

import ads.DeviceInfoItem;
import ads.EventValue;
import ads.InterstitialAdListener;
import ads.InterstitialAdMediator;
import ads.StackTraceInfo;
import app.banner.BannerPosition;
import app.ui.LogLevels;
import app.util.AdvertisingIdHolder;
import app.util.RpcHelper;
import events.EventKey;
import lordalio.ByteArrayAllocator;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import units.AdUnit;
import workmodel.WorkItem;
import workprogress.ForegroundStateRunnable;

/** The SDK pieces' own rules. */
public class SdkUtilitiesTest extends AppTestBase {

    /** A cycle repeated 12 times keeps 10 copies; a trace with no repeats comes back as is. */
    @Test
    public void stackTraceCyclesAreTrimmed() {
        StackTraceElement a = new StackTraceElement("A", "a", "A.java", 1);
        StackTraceElement b = new StackTraceElement("B", "b", "B.java", 2);
        StackTraceElement c = new StackTraceElement("C", "c", "C.java", 3);
        // Indices 0 to 23 alternate a and b, giving the cycle (a, b) 12 times, and c comes last.
        // Ten copies of the cycle keep 20 elements, plus c makes 21.
        StackTraceElement[] trace = new StackTraceElement[25];
        for (int i = 0; i < 24; i++) trace[i] = i % 2 == 0 ? a : b;
        trace[24] = c;
        StackTraceElement[] trimmed = RpcHelper.traceDeduper.c(trace);
        assertEquals(21, trimmed.length);
        assertSame(c, trimmed[20]);
        StackTraceElement[] plain = {a, b, c};
        // With no repeats, the very same array comes back rather than a copy.
        assertSame(plain, RpcHelper.traceDeduper.c(plain));
    }

    /** A task gives its Bundle, or fails as SERVICE_NOT_AVAILABLE; b gets a key agreement. */
    @Test
    public void rpcTaskAndKeyAgreement() throws Exception {
        Bundle bundle = new Bundle();
        assertSame(bundle, new RpcHelper().g(n6.i_2.succeeded(bundle)));
        Exception cause = new Exception("timeout");
        try {
            // A failed task surfaces as an IOException that wraps the original cause.
            new RpcHelper().g(n6.i_2.failed(cause));
            fail();
        } catch (IOException e) {
            assertEquals("SERVICE_NOT_AVAILABLE", e.getMessage());
            assertSame(cause, e.getCause());
        }
        // The second argument may be null; the result is a KeyAgreement for the algorithm named.
        assertEquals("ECDH", ((KeyAgreement) new RpcHelper().b("ECDH", null)).getAlgorithm());
    }

    /** Banner positions both ways, the int-enum values, log level names; unknowns throw. */
    @Test
    public void positionsAndLevels() {
        assertEquals("CENTER_MODAL", BannerPosition.positionName(3));
        // An unknown number gives the text "null", not a null reference.
        assertEquals("null", BannerPosition.positionName(9));
        assertEquals(4, BannerPosition.parsePosition("FULL_SCREEN"));
        assertArrayEquals(new int[]{1, 2, 3}, BannerPosition.getSmallValues());
        assertEquals(12, BannerPosition.getLargeValues().length);
        try {
            // Matching is case-sensitive, so a lowercase name is rejected.
            BannerPosition.parsePosition("top_banner");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            BannerPosition.parsePosition(null);
            fail();
        } catch (NullPointerException expected) {
        }
        assertEquals("INFO", LogLevels.levelName(5));
        try {
            LogLevels.levelName(8);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    /** The device fields, the Android id hashed only when present, and the whole cause chain. */
    @Test
    public void eventInfo() {
        DeviceInfoItem item = new DeviceInfoItem(RuntimeEnvironment.getApplication(), true, "tag-1");
        // The item was built before the id was set, so valueFor reads the id on each call. An
        // empty id gives an empty value, not a hash.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertEquals("", item.valueFor(EventKey.AI5).value);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        assertEquals(util.HashUtils.hash("abc123"), item.valueFor(EventKey.AI5).value);
        assertEquals("3038", item.valueFor(EventKey.SDK_N).value);
        assertEquals(true, item.valueFor(EventKey.IS_NON_FATAL).value);
        assertNull(item.valueFor(EventKey.STACK_TRACE).value);

        EventValue trace = new StackTraceInfo(new RuntimeException("outer", new IllegalStateException("inner"))).valueFor(EventKey.TAG);
        String text = (String) trace.value;
        assertTrue(text.startsWith("java.lang.RuntimeException: outer"));
        // The cause is included after a "Caused by" line, so the whole chain is present in one
        // string.
        assertTrue(text.indexOf("java.lang.IllegalStateException: inner") > text.indexOf("Caused by"));
    }

    /** The interstitial listener tells its mediator. */
    @Test
    public void interstitialListenerForwards() {
        // Slot 0 records the type reported as shown and slot 1 the type reported as closed.
        AdUnit.Type[] events = new AdUnit.Type[2];
        InterstitialAdMediator mediator = new InterstitialAdMediator(new ads.AdEventListener() {
            public void onAdShown(AdUnit.Type type) { events[0] = type; }
            public void onAdClicked(AdUnit.Type type) { }
            public void onAdClosed(AdUnit.Type type) { events[1] = type; }
        });
        InterstitialAdListener listener = new InterstitialAdListener(mediator);
        // d() clears the mediator's ad and counts one new request.
        listener.d();
        assertNull(mediator.ad);
        assertEquals(1, mediator.requests);
        listener.a();
        assertArrayEquals(new AdUnit.Type[]{AdUnit.Type.INTERSTITIAL, AdUnit.Type.INTERSTITIAL}, events);
        // The failure message embeds the error as AdError(code, message).
        listener.b(new k4.a_2(0, "internal"));
        assertEquals("Admob interstitial ad show failed reason- AdError(0, internal)", mediator.failure);
    }

    /** Arrays come from the pool when there is one, else new. */
    @Test
    public void byteArraysFromThePool() {
        // With no pool, the array has exactly the size asked for.
        assertEquals(10, new ByteArrayAllocator(null, null).allocate(10).length);
        LruArrayPool arrays = new LruArrayPool(4096);
        byte[] pooled = new byte[16];
        arrays.put(pooled);
        // A pooled array can be larger than asked: 16 bytes are returned for a request of 10.
        assertSame(pooled, new ByteArrayAllocator(null, arrays).allocate(10));
    }

    /** Work that needs tracking is tracked; other work is not. */
    @Test
    public void foregroundWorkTracking() {
        WorkDatabase db = new WorkDatabase();
        // w1 is flagged for tracking and w2 is not.
        db.q().items.put("w1", new WorkItem("w1", true));
        db.q().items.put("w2", new WorkItem("w2", false));
        a_2 processor = new a_2();
        new ForegroundStateRunnable(processor, db, "w2").run();
        assertTrue(processor.y.isEmpty());
        // A tracked item is kept in x, and z ends up holding the same set object as y.
        new ForegroundStateRunnable(processor, db, "w1").run();
        assertSame(db.q().items.get("w1"), processor.x.get("w1"));
        assertSame(processor.y, processor.z.tracked);
    }

    /** The binding mapper's dependency; the stored advertising id. */
    @Test
    public void bindingMapperAndAdvertisingId() {
        assertTrue(new DataBinderMapperImpl().collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        // A value stored under advid in this store is what ADVERTISING_ID gives.
        ads.c_2.b_2.b.values.put("advid", "ad-id-7");
        assertEquals("ad-id-7", AdvertisingIdHolder.ADVERTISING_ID);
    }
}
