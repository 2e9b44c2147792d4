/*
 * Checks start-up from the launcher screen through SplashScreenActivity to MainActivity, and that
 * screens survive rotation and full recreation. startLauncher and afterSplash come from
 * AppTestBase and split the launch into two steps. Between them a test can act on the splash, for
 * example by answering its storage request with code 112. After that, the inherited controller
 * field drives MainActivity, and configurationChange and recreate act on it. Status files are
 * written before launch because the grids list them when their pages are first built. landscape()
 * supplies the turned configuration used by both controllers.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivity;
import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivityForSave;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import com.dorraro.saver.image.video.status.downloader.ui.SplashScreenActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.status.FullStatusFileFragment;
import app.status.FullStatusFragment;
import app.status.StatusImagesFragment;

import prefs.PrefsHelper;

public class LaunchTest extends AppTestBase {

    /** The app starts, the splash waits, fails to get an ad, and MainActivity opens. */
    @Test
    public void launchReachesMainActivity() {
        MainActivity main = launch();
        // A non-null value shows the application set up its preferences during the launch.
        assertNotNull(PrefsHelper.getPrefs());
        assertEquals("ONESIGNAL_APP_ID", OneSignal.appId);
        // the ad gate ran once: no fill, and the ad time was recorded
        assertFalse(PrefsHelper.getLastAdShownTime().isEmpty());
        assertEquals("WhatsApp", main.whatsAppTypeText.getText().toString());
        // Which of the two shows depends on whether storage access counts as granted in this
        // environment, so either one passes.
        assertTrue(main.viewPager.getVisibility() == View.VISIBLE || main.permissionLayout.getVisibility() == View.VISIBLE);
    }

    /** The phone turns: the splash keeps its permission request, then the grid keeps its rows. */
    @Test
    public void turningThePhoneKeepsTheScreen() {
        write(StatusGridTest.STATUSES, "IMG-1.jpg", "one");
        ActivityController<SplashScreenActivity> splash = startLauncher();
        SplashScreenActivity asking = splash.get();
        // The splash asks for storage on its first start; 112 is the code the manual callback
        // below repeats.
        assertEquals(112, shadowOf(asking).getLastRequestedPermission().requestCode);
        splash.configurationChange(landscape(asking));
        // The same instance after the change means the splash handles the rotation itself instead
        // of being rebuilt, so its pending permission request is not sent twice.
        assertSame(asking, splash.get());
        // Robolectric never calls onRequestPermissionsResult on its own, so the grant is recorded
        // on the shadow application and the callback is invoked by hand with the same code.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        asking.onRequestPermissionsResult(112, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        MainActivity main = afterSplash(splash);
        // The page is taken before the turn so the assertSame below can prove the pager adapter
        // keeps the same fragment object.
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        controller.configurationChange(landscape(main));
        assertSame(main, controller.get());
        assertSame(images, main.sectionsPagerAdapter.getItem(0));
        // One file was written, so the grid must still hold exactly one row after the turn.
        assertEquals(1, images.adapter.getItemCount());
        assertNotNull(row(images.recyclerView, 0));
    }

    /** A denied storage permission is not asked for again; the splash goes on to MainActivity. */
    @Test
    public void deniedPermissionGoesOn() {
        ActivityController<SplashScreenActivity> splash = startLauncher();
        splash.get().onRequestPermissionsResult(112, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A denied result does not stop the splash; afterSplash returning an activity shows
        // MainActivity still opened.
        assertNotNull(afterSplash(splash));
    }

    /** Other changes make Android build a screen anew: its pages come back and keep working. */
    @Test
    public void rebuiltScreensGetTheirPagesBack() {
        write(StatusGridTest.STATUSES, "IMG-1.jpg", "one");
        write(SavedStatusTest.SAVED, "IMG-2.jpg", "two");
        launch();
        // recreate destroys and rebuilds MainActivity, so controller.get() returns a new instance
        // whose restored pages are checked below.
        controller.recreate();
        MainActivity main = (MainActivity) controller.get();
        StatusImagesFragment images = (StatusImagesFragment) main.currentFragment;
        // isAdded shows the restored page is attached to the new activity, not left over from the
        // destroyed one.
        assertTrue(images.isAdded());
        row(images.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        assertEquals(View.VISIBLE, main.multiSelectionView.getVisibility());
        main.findViewById(R.id.impSelectAll).performClick();
        // With one row, the long press already selects everything, so select-all clears the
        // selection and hides the bar; this shows the page's listeners reach the rebuilt activity.
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());

        // Position 0 picks the only file in each folder, and the same extras are reused for both
        // viewers.
        Intent open = new Intent().putExtra("position", 0).putExtra("type", "image");
        ActivityController<FullStatusScreenActivity> viewer = Robolectric.buildActivity(FullStatusScreenActivity.class, open).setup().recreate();
        // Looking the page up by container id returns the fragment the fragment manager restored
        // after the rebuild.
        FullStatusFragment page = (FullStatusFragment) viewer.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page.newPath.endsWith("IMG-1.jpg"));
        assertEquals(View.VISIBLE, page.imageView.getVisibility());
        // The save viewer takes the same intent but reads the saved folder, so its page shows
        // IMG-2.jpg rather than the status file.
        ActivityController<FullStatusScreenActivityForSave> saved = Robolectric.buildActivity(FullStatusScreenActivityForSave.class, open).setup().recreate();
        FullStatusFileFragment savedPage = (FullStatusFileFragment) saved.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(savedPage.newPath.endsWith("IMG-2.jpg"));
        assertEquals(View.VISIBLE, savedPage.imageView.getVisibility());
    }

    /**
     * Copies the activity's configuration so the original is left untouched, then marks it
     * landscape and swaps the width and height in dp so the change looks like a real rotation.
     */
    static Configuration landscape(Activity activity) {
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = activity.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
        return turned;
    }
}
