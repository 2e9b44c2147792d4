/*
 * Base for the app's Robolectric tests. It starts the app the way the platform would: manifest
 * providers first, then the launcher splash, then MainActivity. Tests call launch, or
 * startLauncher followed by afterSplash, and then next to follow each activity start; controller
 * keeps the latest one for lifecycle moves. It also offers helpers for files, list rows and
 * installed packages. resetProcessState must cover every static the app writes, because all tests
 * share one JVM and a value left by one test would leak into the next.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.media.InterstitialHelper;
import hostproviders.ExternalStorageDocuments;
import hostproviders.MediaStoreProvider;
import app.media.MediaUtils;
import prefs.PrefsHelper;

/**
 * Runs the app as Android would under Robolectric. The app keeps process-wide statics that a real
 * process loses on exit; after each test they are put back to their first values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static StatusSaverApp app() {
        // Robolectric instantiates the application class named in the manifest, which is what
        // makes this cast hold.
        return (StatusSaverApp) RuntimeEnvironment.getApplication();
    }

    /** As on a device, the public folders (Pictures, ...) are under the external storage. */
    @Before
    public void storageLikeADevice() {
        // Points the public folder root at the external storage root, so public folders resolve
        // below it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** The controller of the activity that next() started last. */
    public ActivityController<? extends Activity> controller;

    /**
     * The host's part of a start: as Android does before the application runs, each provider
     * that the manifest declares starts; then the launcher activity starts.
     */
    public ActivityController<SplashScreenActivity> startLauncher() {
        try {
            // Reads the providers the manifest declares, by class name and authority.
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                // Each declared provider is created and attached under its authority. A provider
                // the manifest names but the classpath lacks fails the test as an AssertionError.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // Registers media and external storage document providers under their authorities, so
        // queries to these authorities reach a provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(ExternalStorageDocuments.class, ExternalStorageDocuments.AUTHORITY);
        // Adds a primary, emulated, mounted volume at the external storage directory, so volume
        // lookups find the same folder that write() fills.
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        // The launcher intent carries the action and category of a real start.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // Runs the work that the splash posted during setup.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** The splash runs its 3 s and opens MainActivity; the finished splash goes, as on Android. */
    public MainActivity afterSplash(ActivityController<SplashScreenActivity> splash) {
        // Four seconds of looper time covers the 3 s splash delay with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity main = next(splash.get(), MainActivity.class);
        // Only a finishing splash is destroyed; one that has not finished is left as it is.
        if (splash.get().isFinishing()) splash.pause().stop().destroy();
        return main;
    }

    /** The user has granted storage access; the launcher starts; the splash runs its 3 s. */
    public MainActivity launch() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return afterSplash(startLauncher());
    }

    /** Starts, as Android would, the activity that `from` asked for last. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent from the activity's queue of started intents, so each start is
        // consumed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or the component is another activity, for example a
        // ChatActivity start where MainActivity was expected.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        // Replaces controller, so later lifecycle moves act on this activity.
        controller = started;
        ShadowLooper.idleMainLooper();
        return started.get();
    }

    /** A file with the given text in a folder under the emulated external storage. */
    public static File write(String folder, String name, String text) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // The result of mkdirs is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lays the list out and returns the row at the position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measures at exactly 1080 x 4000 px, so rows that fit in that height are laid out and
        // bound. A position beyond them returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static void installPackage(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers a package with only its name, enough for package lookups to see it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @After
    public void resetProcessState() {
        // a test that brought the process to the foreground takes it back down
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The process lifecycle is a singleton that outlives each test, so ON_STOP is sent only
        // when it is still at STARTED or above.
        if (process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Removes this test's application as an observer, so it is not notified in the next test.
        process.removeObserver(app());
        // the next test is a new process: no activity counted yet
        try {
            // Resets the private counters and flags by reflection to a new process's state: no
            // activity started or resumed, with pause and stop already sent, so the next first
            // start moves the lifecycle up again.
            for (String counter : new String[] {"mStartedCounter", "mResumedCounter"}) processField(counter).setInt(ProcessLifecycleOwner.get(), 0);
            for (String sent : new String[] {"mPauseSent", "mStopSent"}) processField(sent).setBoolean(ProcessLifecycleOwner.get(), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Nulling the singletons makes the next start create them anew.
        PrefsHelper.instance = null;
        InterstitialHelper.instance = null;
        appservices.ServiceRegistry.instance = null;
        remote.RemoteSettings.backend = null;
        // Puts every static flag and setting back to one fixed value. A test that changes one,
        // such as adIntervalSeconds in AdGateTest, therefore does not affect the next.
        MediaUtils.appName = "WhatsApp";
        MediaUtils.selectAll = false;
        MediaUtils.multiSelectionMode = false;
        MediaUtils.selectedCount = 0;
        MediaUtils.interstitialShown = false;
        MediaUtils.adsEnabled = true;
        MediaUtils.useGreedyGame = false;
        MediaUtils.skipGreedyGameBanner = false;
        MediaUtils.appOpenEnabled = true;
        MediaUtils.inAppReviewEnabled = false;
        MediaUtils.appOpenAdId = "YOUR_REWARDED_AD_UNIT_ID";
        MediaUtils.interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        MediaUtils.adUnitBanner = "YOUR_BANNER_AD_UNIT_ID";
        MediaUtils.qurekaUrl = "https ://156.live.qureka.com";
        MediaUtils.qurekaImageIndex = "a";
        MediaUtils.adIntervalSeconds = 50;
    }

    private static Field processField(String name) throws NoSuchFieldException {
        // getDeclaredField finds fields declared on ProcessLifecycleOwner itself, private ones
        // included; setAccessible allows them to be written.
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
