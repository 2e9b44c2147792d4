/*
 * Robolectric tests that drive the real MainActivity and FullStatusScreenActivity through their
 * views. Each test first writes fake status files, then launches the main screen. It taps rows in
 * the images fragment and catches the intents those taps start. The started activity is built by
 * hand, and its result is handed back to MainActivity. The slide helper steps the main looper so
 * the drawer animation can settle before its state is checked.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivity;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import app.status.StatusImagesFragment;

/** The full-screen status viewer, and the back key on the main screen. */
public class StatusViewerTest extends AppTestBase {

    /**
     * Relative to the emulated external storage; StartApp copies its input into the same folder,
     * so the fragment lists files written here.
     */
    static final String STATUSES = "WhatsApp/Media/.Statuses";

    /** A tap opens the viewer at that status; it saves and shares; back tells MainActivity. */
    @Test
    public void viewerSavesSharesAndReturns() {
        write(STATUSES, "IMG-1.jpg", "one");
        write(STATUSES, "IMG-2.jpg", "two");
        MainActivity main = launch();
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        // Row 1 is the second status, so the test can check that the viewer opens at the tapped
        // position rather than at the first one.
        row(images.recyclerView, 1).itemView.findViewById(R.id.status_image).performClick();
        // The viewer must be started for a result under imageSaveRequestCode; otherwise
        // MainActivity could not match the reply that reports a save.
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.imageSaveRequestCode, open.requestCode);
        // Robolectric records started activities without creating them, so the viewer is built
        // from the caught intent.
        FullStatusScreenActivity viewer = Robolectric.buildActivity(FullStatusScreenActivity.class, open.intent).setup().get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.downloadLayout.getVisibility());

        viewer.findViewById(R.id.linearLayout_share_imageShow).performClick();
        // The started intent wraps the share intent under EXTRA_INTENT, so the stream is read from
        // the inner intent.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(images.items.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.linearLayout_download_imageShow).performClick();
        // The download copies the file, under the same name, into TestingStatus on external
        // storage.
        File copy = new File(Environment.getExternalStorageDirectory(), "TestingStatus/" + new File(images.items.get(1)).getName());
        assertTrue(copy.exists());
        assertEquals(View.GONE, viewer.downloadLayout.getVisibility());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        Intent result = shadowOf(viewer).getResultIntent();
        assertTrue(result.getBooleanExtra("imageSaveFlagValue", false));
        // The original intent is passed back so the reply carries the request code that
        // MainActivity expects.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, result);
        // Once the reply reports a save, the row's download icon is hidden.
        assertEquals(View.GONE, row(images.recyclerView, 1).itemView.findViewById(R.id.imgDownload).getVisibility());
    }

    /** The drawer only slides while drawn. */
    static void slide(DrawerLayout drawer, boolean open) {
        // Up to 100 steps of 16 ms (1.6 s of looper time), stopping as soon as the drawer reaches
        // the wanted state. Gravity 3 is Gravity.LEFT. The loop ends silently if the state is
        // never reached, so callers assert afterwards. computeScroll moves the drawer one step
        // after each looper step.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(3) != open; i++) {
            shadowOf(drawer.getContext().getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Back closes the drawer, then leaves selecting, then asks; Rate opens the store, Exit ends. */
    @Test
    public void backClosesDrawerThenSelectionThenAsks() {
        write(STATUSES, "IMG-1.jpg", "one");
        MainActivity main = launch();
        main.findViewById(R.id.imgMenu).performClick();
        slide(main.drawerLayout, true);
        assertTrue(main.drawerLayout.isDrawerOpen(3));
        // The first back only closes the open drawer.
        main.onBackPressed();
        slide(main.drawerLayout, false);
        assertEquals(false, main.drawerLayout.isDrawerOpen(3));

        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        // A long click starts multi-selection, which the next back must leave without showing the
        // exit dialog.
        row(images.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        main.onBackPressed();
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.exit_message_app), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the rate button. Idling lets the queued click run, and it opens
        // the store page for this package.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Rating leaves the app running, so a further back shows the dialog again; its positive
        // button finishes the activity.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
