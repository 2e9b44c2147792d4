/*
 * Drives the saved-statuses view, chosen from the drawer, on the older layout. Saved copies are
 * plain files in TestingStatus, and statuses sit in the app's own folders. openSaved launches
 * MainActivity, clicks the saved item and idles so the pages are rebuilt for the new source. The
 * tests cover per-row share and delete, keeping the adapter's selected, selectedPaths and
 * selectedCount in step as rows disappear, refreshing an empty list, bulk delete through the
 * selection bar, and the full-screen viewer. That viewer deletes page by page and hands back a
 * flag MainActivity reloads on.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivityForSave;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.MediaUtils;
import app.status.FullStatusFileFragment;
import app.status.SavedImagesFragment;
import app.status.StatusImagesFragment;

/** The drawer's source switch and the saved statuses (older storage layout). */
public class SavedStatusTest extends AppTestBase {

    /**
     * Relative folder for saved copies, reused by LaunchTest and matching the download target
     * StatusGridTest checks.
     */
    static final String SAVED = "TestingStatus";

    MainActivity openSaved() {
        MainActivity main = launch();
        main.findViewById(R.id.llSaveStatus).performClick();
        // Idling runs the work posted by the source switch, so the pages hold saved files before
        // the caller reads them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The drawer switches to Business WhatsApp, then to the saved statuses. */
    @Test
    public void drawerSwitchesSource() {
        write("WhatsApp Business/Media/.Statuses", "IMG-B.jpg", "business");
        write(SAVED, "IMG-S.jpg", "saved");
        MainActivity main = launch();
        main.findViewById(R.id.llBWhatsApp).performClick();
        ShadowLooper.idleMainLooper();
        // The static appName records the chosen source as "BWhatsApp" after the switch.
        assertEquals("BWhatsApp", MediaUtils.appName);
        assertEquals(main.getString(R.string.business_whatsapp), main.whatsAppTypeText.getText().toString());
        StatusImagesFragment business = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        // The images page is rebuilt for the business folder, so its first item is the file
        // written there.
        assertTrue(business.items.get(0).endsWith("IMG-B.jpg"));

        main.findViewById(R.id.llSaveStatus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.openWhatsAppButton.getVisibility());
        // Switching to saved statuses hides the open-app button and returns to the first tab.
        assertEquals(0, main.tabs.getSelectedTabPosition());
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        assertEquals(1, saved.adapter.getItemCount());
        assertEquals(View.GONE, saved.emptyView.getVisibility());
    }

    /** A saved row's delete removes the file; its share sends it. */
    @Test
    public void savedRowDeletesAndShares() {
        File first = write(SAVED, "IMG-1.jpg", "one");
        write(SAVED, "IMG-2.jpg", "two");
        MainActivity main = openSaved();
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        // The listing order is not assumed: with two rows, the other file is at 1 - index, so
        // index 0 maps to 1 and 1 maps to 0.
        int index = saved.items.indexOf(first.getAbsolutePath());

        row(saved.recyclerView, 1 - index).itemView.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        ArrayList<Uri> shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The stream list inside the chooser's inner intent carries the file URI of the row whose
        // share was tapped.
        assertEquals(Uri.fromFile(new File(saved.items.get(1 - index))), shared.get(0));

        row(saved.recyclerView, index).itemView.findViewById(R.id.imgDelete).performClick();
        assertFalse(first.exists());
        // Deleting removes both the file and the adapter row.
        assertEquals(1, saved.adapter.getItemCount());
    }

    /** A saved row's delete with a selection kept by the grid (the tabs were switched) keeps it in step. */
    @Test
    public void savedRowDeleteKeepsTheSelection() {
        write(SAVED, "IMG-1.jpg", "one");
        write(SAVED, "IMG-2.jpg", "two");
        write(SAVED, "IMG-3.jpg", "three");
        MainActivity main = openSaved();
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        // The third path is recorded before any delete so the checks below know which file the
        // selection should follow.
        String kept = saved.items.get(2);
        row(saved.recyclerView, 2).itemView.findViewById(R.id.status_image).performLongClick();
        // The selection survives this round trip in the adapter, which is the state the deletes
        // below act on.
        main.tabs.getTabAt(1).select();
        main.tabs.getTabAt(0).select();

        row(saved.recyclerView, 0).itemView.findViewById(R.id.imgDelete).performClick();
        // Removing row 0 of three shifts the rest up: selected becomes [false, true] for the two
        // left, and the kept path is still the one selected.
        assertTrue(Arrays.equals(new boolean[] {false, true}, saved.adapter.selected));
        assertEquals(Arrays.asList(kept), saved.adapter.selectedPaths);
        row(saved.recyclerView, 1).itemView.findViewById(R.id.imgDelete).performClick();
        // Deleting the selected row itself removes the file.
        assertFalse(new File(kept).exists());
        assertTrue(saved.adapter.selectedPaths.isEmpty());
        assertEquals(0, saved.adapter.selectedCount);
        // That delete also empties selectedPaths, sets selectedCount to 0 and shrinks selected to
        // the single row left.
        assertEquals(1, saved.adapter.selected.length);
    }

    /** The saved list was empty when made; once a file is saved, a refresh shows it. */
    @Test
    public void emptySavedListFillsOnRefresh() {
        MainActivity main = openSaved();
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
        write(SAVED, "IMG-1.jpg", "one");
        // The list was built empty, and only this refresh re-reads the folder to pick up the new
        // file.
        main.refreshFragmentSelection();
        assertEquals(View.GONE, saved.emptyView.getVisibility());
        assertEquals(1, saved.adapter.getItemCount());
        assertTrue(row(saved.recyclerView, 0) != null);
    }

    /** On saved statuses, select-all twice leaves nothing to delete; the selection is deleted. */
    @Test
    public void multiSelectDeletesSavedFiles() {
        File first = write(SAVED, "IMG-1.jpg", "one");
        File second = write(SAVED, "IMG-2.jpg", "two");
        MainActivity main = openSaved();
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        View selectAll = main.findViewById(R.id.impSelectAll);
        row(saved.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        selectAll.performClick();
        // The long press already selected one row, so the first select-all selects both and the
        // second clears them, which hides the bar.
        selectAll.performClick();
        assertTrue(main.selectedItems.isEmpty());
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());

        row(saved.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        selectAll.performClick();
        // Save/delete on the saved view deletes the selection, so both files go and the empty view
        // comes back.
        main.findViewById(R.id.imgSaveDelete).performClick();
        assertFalse(first.exists() || second.exists());
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
    }

    /** The file the viewer's page at the position shows. */
    static String shownOn(FullStatusScreenActivityForSave viewer, int position) {
        return ((FullStatusFileFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, position)).newPath;
    }

    /** The viewer deletes the file shown, page by page, closes after the last, and MainActivity reloads. */
    @Test
    public void savedViewerDeletesUntilEmpty() {
        write(SAVED, "IMG-1.jpg", "one");
        write(SAVED, "IMG-2.jpg", "two");
        write(SAVED, "IMG-3.jpg", "three");
        MainActivity main = openSaved();
        SavedImagesFragment saved = (SavedImagesFragment) main.sectionsPagerAdapter.getItem(0);
        row(saved.recyclerView, 1).itemView.findViewById(R.id.status_image).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // The viewer is opened for a result with imageDeleteRequestCode, which is how MainActivity
        // later knows a delete result is coming back.
        assertEquals(main.imageDeleteRequestCode, open.requestCode);
        // Robolectric does not launch the started intent, so the viewer is built from it by hand.
        FullStatusScreenActivityForSave viewer = Robolectric.buildActivity(FullStatusScreenActivityForSave.class, open.intent).setup().get();
        // The viewer opens at the tapped row, position 1.
        assertEquals(1, viewer.viewPager.getCurrentItem());

        viewer.findViewById(R.id.linearLayout_share_imageShow).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
        File shown = new File(shownOn(viewer, 1));
        viewer.findViewById(R.id.ll_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.exists());
        // Deleting page 1 of three moves to page 0, and the two paths left match what pages 0 and
        // 1 show.
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(viewer.filePaths, Arrays.asList(shownOn(viewer, 0), shownOn(viewer, 1)));
        viewer.viewPager.setCurrentItem(1);
        File next = new File(shownOn(viewer, 1));
        viewer.findViewById(R.id.ll_delete).performClick();
        assertFalse(next.exists());
        // Deleting at position 1 of two leaves one path, and the viewer stays open while any file
        // remains.
        assertEquals(1, viewer.filePaths.size());
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.ll_delete).performClick();
        // Deleting the last file finishes the viewer.
        assertTrue(viewer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        // The viewer returns RESULT_OK with imageDeleteFlagValue set to true.
        assertTrue(result.getBooleanExtra("imageDeleteFlagValue", false));

        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, result);
        // Handing that result to MainActivity reloads the saved list, which is now empty.
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
    }
}
