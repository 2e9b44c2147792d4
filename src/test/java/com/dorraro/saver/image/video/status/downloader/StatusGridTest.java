/*
 * Checks the status grid on the older storage layout, where statuses are plain files in the app's
 * .Statuses folder and are read directly. Files are written before launch() so the Image and Video
 * pages list them when first built. The tests then use rows taken through row() to download single
 * files, start and count a selection, share it, save it into TestingStatus and toggle select-all.
 * MainActivity's multiSelectionView, tabBar and titleText follow the adapter's selection state.
 * The title shows "selected / total" for the current page.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import adapters.StatusAdapter;
import app.status.StatusImagesFragment;
import app.status.StatusVideosFragment;

/** The status grid on the older storage layout: plain files in WhatsApp's status folder. */
public class StatusGridTest extends AppTestBase {

    /**
     * Relative path under external storage for the older layout, also used by LaunchTest.
     */
    static final String STATUSES = "WhatsApp/Media/.Statuses";

    /** The Image and Video tabs list the files there; a swipe finds a new one. */
    @Test
    public void gridListsStatusFilesAndRefreshes() {
        write(STATUSES, "IMG-1.jpg", "one");
        write(STATUSES, "VID-1.mp4", "video");
        write(STATUSES, "notes.txt", "not a status");
        MainActivity main = launch();
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        StatusVideosFragment videos = (StatusVideosFragment) main.sectionsPagerAdapter.getItem(1);
        // The .txt file matches neither tab, so each tab lists only its one file of the right
        // kind.
        assertEquals(1, images.adapter.getItemCount());
        assertTrue(images.items.get(0).endsWith("IMG-1.jpg"));
        assertEquals(1, videos.adapter.getItemCount());
        // Video rows show the video marker.
        assertEquals(View.VISIBLE, row(videos.recyclerView, 0).itemView.findViewById(R.id.imgIsVideo).getVisibility());

        write(STATUSES, "IMG-2.jpg", "two");
        // onRefresh is called directly, as a swipe would call it; the new file raises the count to
        // 2 and the spinner stops afterwards.
        images.onRefresh();
        assertEquals(2, images.adapter.getItemCount());
        assertFalse(images.swipeRefresh.isRefreshing());
    }

    /** The row's download button copies the status, then hides once the copy exists. */
    @Test
    public void downloadButtonSavesOneStatus() {
        File source = write(STATUSES, "IMG-1.jpg", "picture bytes");
        MainActivity main = launch();
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        View download = row(images.recyclerView, 0).itemView.findViewById(R.id.imgDownload);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "TestingStatus/IMG-1.jpg");
        // The copy keeps the file name and the exact bytes of the source.
        assertEquals(read(source), read(copy));
        // The re-bound row hides its download button once the copy exists.
        assertEquals(View.GONE, row(images.recyclerView, 0).itemView.findViewById(R.id.imgDownload).getVisibility());
    }

    /** Long press starts selecting, the title counts, save copies the selection, share sends it. */
    @Test
    public void multiSelectSavesAndSharesTheSelection() {
        write(STATUSES, "IMG-1.jpg", "one");
        write(STATUSES, "IMG-2.jpg", "two");
        write(STATUSES, "IMG-3.jpg", "three");
        MainActivity main = launch();
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        row(images.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        assertEquals(View.VISIBLE, main.multiSelectionView.getVisibility());
        assertEquals(View.GONE, main.tabBar.getVisibility());
        // A long press selects row 0 and hides the tab bar; "1 / 3" is selected over total.
        assertEquals("1 / 3", main.titleText.getText().toString());
        // while selecting, a tap selects instead of opening the viewer
        row(images.recyclerView, 1).itemView.findViewById(R.id.status_image).performClick();
        // The tap on row 1 added to the selection, so the count is now 2 of 3.
        assertEquals("2 / 3", main.titleText.getText().toString());

        main.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        ArrayList<Uri> shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both selected files go into the chooser's inner intent as streams.
        assertEquals(2, shared.size());
        // Sharing ends selection mode.
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());

        row(images.recyclerView, 2).itemView.findViewById(R.id.status_image).performLongClick();
        main.findViewById(R.id.imgSaveDelete).performClick();
        // Only row 2 is selected this time, so the save copies that one file into TestingStatus
        // under its own name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TestingStatus/" + new File(images.items.get(2)).getName()).exists());
        // Saving also ends selection mode.
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());
    }

    /** The select-all toggle: all selected, then all cleared with "0 / n" and nothing left to act on, then all again. */
    @Test
    public void selectAllToggles() {
        write(STATUSES, "IMG-1.jpg", "one");
        write(STATUSES, "IMG-2.jpg", "two");
        MainActivity main = launch();
        StatusAdapter adapter = ((StatusImagesFragment) main.sectionsPagerAdapter.getItem(0)).adapter;
        // At launch currentFragment is the images page, so this is the same grid the adapter above
        // belongs to.
        row(((StatusImagesFragment) main.currentFragment).recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        View selectAll = main.findViewById(R.id.impSelectAll);
        selectAll.performClick();
        // One row was selected, so select-all selects both rows.
        assertEquals("2 / 2", main.titleText.getText().toString());
        assertEquals(2, adapter.selectedPaths.size());
        selectAll.performClick();
        // A second click clears everything; the title keeps the total, showing "0 / 2".
        assertEquals("0 / 2", main.titleText.getText().toString());
        assertEquals(0, adapter.selectedCount);
        assertTrue(main.selectedItems.isEmpty());
        // With nothing left to act on, the selection bar hides and main.selectedItems is empty.
        assertEquals(View.GONE, main.multiSelectionView.getVisibility());
        selectAll.performClick();
        // A third click selects both rows again.
        assertEquals("2 / 2", main.titleText.getText().toString());
    }
}
