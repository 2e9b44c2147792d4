/*
 * Handles the allow button of the video status screen. It opens the system folder picker aimed at
 * the status folder and passes the result to the fragment's folderPickerLauncher.
 */
package app.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;

import app.media.MediaUtils;

import java.io.File;

public class VideoFolderAccessListener implements View.OnClickListener {

    public final StatusVideosFragment fragment;

    public VideoFolderAccessListener(StatusVideosFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        String path = MediaUtils.getStatusPath(MediaUtils.appName.equals("WhatsApp"));
        String docPath = "";
        // When the folder does not exist, docPath stays empty, so the picker starts at the
        // volume's root.
        if(new File(Environment.getExternalStorageDirectory() + File.separator+path).exists()){
            // Replaces each slash with %2F so the path becomes part of one document ID, for
            // example "a/b" becomes "a%2Fb".
            docPath = path.replace("/","%2F");
        }

        StorageManager sm = (StorageManager) fragment.getActivity().getSystemService(Context.STORAGE_SERVICE);
        // createOpenDocumentTreeIntent requires API level 29 or later.
        Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);

        String scheme = uri.toString();
        Log.d("TAG", "INITIAL_URI scheme: "+scheme);
        // Rewrites the root URI as a document URI and appends %3A, an encoded colon, and the path.
        // For example, ".../root/primary" with "a%2Fb" becomes ".../document/primary%3Aa%2Fb".
        scheme = scheme.replace("/root/", "/document/");
        scheme += "%3A" + docPath;
        uri = Uri.parse(scheme);

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        Log.e("TAG", "uri: " + uri.toString());
        fragment.folderPickerLauncher.launch(intent, null);
    }
}
