/*
 * Covers the Android 10+ layout, where statuses sit under Android/media and are read through a
 * document tree the user grants with ACTION_OPEN_DOCUMENT_TREE. launchAndGrant repeats the full
 * grant: install the package, launch, press Allow, then answer the picker with the statuses tree.
 * The other tests build on it to check listing, downloads through MediaStore and a failed save. A
 * grant is stored in the wa_Permission and wa_uri preferences and as a persisted URI permission.
 * The grids then list content URIs instead of file paths.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.status.StatusImagesFragment;
import app.status.StatusVideosFragment;
import prefs.PrefsHelper;

/** The Android 10+ layout: statuses under Android/media, read through the granted folder tree. */
public class MediaFolderTest extends AppTestBase {

    /**
     * This relative path is given to both write() and tree(), so the files written and the tree
     * granted always point to the same folder.
     */
    static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    static Uri tree(String path) {
        // The provider percent-encodes the "primary:" prefix and the path in the document id,
        // which is why the initial-URI check below compares an encoded ending.
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:" + path);
    }

    /** The user grants the folder on MainActivity's permission screen. */
    MainActivity launchAndGrant() {
        // Without the package installed the permission screen offers no Allow button, as
        // permissionScreenWithoutWhatsApp checks.
        installPackage("com.whatsapp");
        MainActivity main = launch();
        main.allowButton.performClick();
        // The Allow click starts an activity for result; the shadow returns that request so
        // receiveResult can answer it with the same request code.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree(STATUSES)));
        // Idling runs work posted after the result, so the grids are filled before callers read
        // them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Allow opens the picker at the folder; a picked .Statuses tree is kept and shows the grid. */
    @Test
    public void grantingTheStatusFolderShowsTheGrid() {
        write(STATUSES, "IMG-1.jpg", "one");
        installPackage("com.whatsapp");
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.permissionLayout.getVisibility());
        assertEquals(main.getString(R.string.storage_permission), main.permissionText.getText().toString());

        main.allowButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker's starting location is the statuses folder in percent-encoded form, so the
        // user lands on the right folder.
        assertTrue(initial.toString(), initial.toString().endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));

        // a wrong folder is ignored
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree("Download")));
        // A tree that is not the statuses folder leaves the permission screen up and stores
        // nothing, so wa_Permission keeps its empty default.
        assertEquals(View.VISIBLE, main.permissionLayout.getVisibility());
        assertEquals("", PrefsHelper.getPrefs().preferences.getString("wa_Permission", ""));

        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree(STATUSES)));
        ShadowLooper.idleMainLooper();
        assertEquals("yes", PrefsHelper.getPrefs().preferences.getString("wa_Permission", ""));
        assertEquals(tree(STATUSES).toString(), PrefsHelper.getPrefs().preferences.getString("wa_uri", ""));
        // Exactly one persisted permission shows the grant was taken once, so a later launch can
        // read the tree without asking again.
        assertEquals(1, main.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(View.GONE, main.permissionLayout.getVisibility());
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        assertEquals(1, images.adapter.getItemCount());
        // Items are content URIs under the granted tree, not file paths, so code that opens them
        // has to go through the content resolver.
        assertTrue(images.items.get(0).startsWith("content://com.android.externalstorage.documents/tree/"));
    }

    /** A tab's own Allow button: its picker starts at the folder and a grant refreshes it. */
    @Test
    public void tabAllowButtonGrantsTheFolder() {
        write(STATUSES, "VID-1.mp4", "video");
        MainActivity main = launchAndGrant();
        StatusVideosFragment videos = (StatusVideosFragment) main.sectionsPagerAdapter.getItem(1);
        // The second file is written after the first grant, so a count of 2 later shows the tab
        // re-read the tree instead of keeping its old list.
        write(STATUSES, "VID-2.mp4", "second");
        videos.rootView.findViewById(R.id.btnAllow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree(STATUSES)));
        // No looper idle comes before this read, so the tab's reload must finish inside the result
        // callback itself.
        assertEquals(2, videos.adapter.getItemCount());
    }

    /** Without WhatsApp installed the screen says so and offers no Allow. */
    @Test
    public void permissionScreenWithoutWhatsApp() {
        // Only the folder is created and no package is installed, so the screen must show the
        // not-installed text.
        new File(Environment.getExternalStorageDirectory(), STATUSES).mkdirs();
        MainActivity main = launch();
        assertEquals(main.getString(R.string.whatup_not_install), main.permissionText.getText().toString());
        assertEquals(View.GONE, main.allowButton.getVisibility());
    }

    /** The grid reads the tree; a download goes to the media store once. */
    @Test
    public void downloadThroughTheMediaStore() {
        write(STATUSES, "VID-1.mp4", "video bytes");
        MainActivity main = launchAndGrant();
        StatusVideosFragment videos = (StatusVideosFragment) main.sectionsPagerAdapter.getItem(1);
        assertEquals(1, videos.adapter.getItemCount());
        View download = row(videos.recyclerView, 0).itemView.findViewById(R.id.imgDownload);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        // The download lands under Pictures/TestingStatus/WhatsApp on external storage with its
        // bytes unchanged.
        File copy = new File(Environment.getExternalStorageDirectory(), "Pictures/TestingStatus/WhatsApp/VID-1.mp4");
        assertEquals("video bytes", read(copy));
        try (Cursor row = main.getContentResolver().query(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                new String[]{MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
            assertNotNull(row);
            assertTrue(row.moveToFirst());
            // IS_PENDING 0 means the media store row was published once the copy finished, so no
            // half-written entry is left visible.
            assertEquals(0, row.getInt(0));
        }
        // Once the copy exists, the re-bound row hides its download button.
        assertEquals(View.GONE, row(videos.recyclerView, 0).itemView.findViewById(R.id.imgDownload).getVisibility());
        // the saved list reads the same folder
        assertEquals(1, app.media.MediaUtils.getStatusFiles("video").size());
    }

    /** A selected image that can no longer be read fails the save, which says so and saves nothing. */
    @Test
    public void unreadableImageFailsTheSave() {
        // The status is listed at launch and deleted before the save, so the save meets an entry
        // it can no longer read.
        File status = write(STATUSES, "IMG-1.jpg", "picture");
        MainActivity main = launchAndGrant();
        StatusImagesFragment images = (StatusImagesFragment) main.sectionsPagerAdapter.getItem(0);
        row(images.recyclerView, 0).itemView.findViewById(R.id.status_image).performLongClick();
        // the status expires before the save
        assertTrue(status.delete());
        main.findViewById(R.id.imgSaveDelete).performClick();
        assertEquals("error: IMG-1.jpg cannot be read", ShadowToast.getTextOfLatestToast());
        // A failed save must also close the loading dialog, or it would stay on screen.
        assertFalse(main.loadingDialog.isDialogShowing());
        try (Cursor rows = main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // No image row may reach the media store when the read fails.
            assertEquals(0, rows.getCount());
        }
    }
}
