/*
 * Lists image statuses for the app selected by MediaUtils.appName in a two-column grid with
 * pull-to-refresh. refreshList loads the items from MediaUtils.getStatusList and shows either the
 * grid or an empty-state message. It runs from onCreateView, after a swipe and after a folder
 * grant. The allow button opens the picker through ImageFolderAccessListener, and the result comes
 * back through folderPickerLauncher.
 */
package app.status;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.StatusAdapter;
import app.media.MediaUtils;
import prefs.PrefsHelper;
import callbacks.AdViewListener;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

public class StatusImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public View rootView;
    public RecyclerView recyclerView;
    public StatusAdapter adapter;
    public ArrayList<String> items;
    public RelativeLayout noDataLayout, permissionLayout;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataText;
    public AdViewListener host;

    /**
     * This is a field initializer, so the launcher is registered before the fragment is created,
     * as registerForActivityResult requires; registering later, for example inside a click
     * handler, throws.
     */
    public ActivityResultLauncher<Intent> folderPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                    Uri treeUri = result.getData().getData();
                    Log.e("Test ## ", "URI "+ treeUri.getPath());

                    // Only a tree whose path ends in ".Statuses" is accepted; picking any other
                    // folder saves nothing and does not reload the list.
                    if (treeUri.getPath().endsWith(".Statuses")) {
                        // Keys start with wa_ when appName matches the name tested here and with
                        // bwa_ for any other name, so each app keeps its own grant flag and tree
                        // URI.
                        PrefsHelper.putString(MediaUtils.appName.equals("WhatsApp")?"wa_Permission":"bwa_Permission", "yes");
                        if(MediaUtils.appName.equals("WhatsApp")) PrefsHelper.putString("wa_uri", treeUri.toString());
                        else  PrefsHelper.putString("bwa_uri", treeUri.toString());
                        int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                        // The persistable grant keeps access to the tree after a restart, instead
                        // of ending with this result.
                        getActivity().getContentResolver().takePersistableUriPermission(treeUri,takeFlags);
                        refreshList();
                    }
                }
            });



    /**
     * Used when the fragment is restored; host is then the activity it is attached to.
     */
    public StatusImagesFragment() {
    }

    public StatusImagesFragment(AdViewListener act) {
        host = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_status, container, false);
        // A restored fragment's host is the activity it is attached to.
        if (host == null) host = (AdViewListener) getActivity();
        // Installs a VM policy built with no detections, which replaces any VM-wide StrictMode
        // checks for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        recyclerView=rootView.findViewById(R.id.statusRecyclerView);
        noDataText=rootView.findViewById(R.id.txtNoDataWhatupType);
        noDataLayout=rootView.findViewById(R.id.rlNoDataFound);
        permissionLayout=rootView.findViewById(R.id.rlPermissionLayout);
        swipeRefresh=rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);

        AppCompatButton btnAllow = rootView.findViewById(R.id.btnAllow);
        btnAllow.setOnClickListener(new ImageFolderAccessListener(this));

        // Called last because refreshList uses every view bound above.
        refreshList();

        return rootView;
    }

    /**
     * Clears the activity's selection before reloading; the cast requires the host to be
     * MainActivity and throws ClassCastException otherwise.
     */
    @Override
    public void onRefresh() {
        ((MainActivity) getActivity()).clearSelection();
        refreshList();
    }

    /**
     * Loads synchronously on the calling thread, so the spinner stays on only for the length of
     * this call. The permission panel is hidden on every run.
     */
    public final void refreshList(){
        permissionLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);

        items=new ArrayList<>();
        // Picks the "Normal" or "Bussiness" source from MediaUtils.appName and asks for images
        // only.
        items = MediaUtils.getStatusList(getActivity(),MediaUtils.appName.equals("WhatsApp")?"Normal":"Bussiness", "image");

        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Every refresh builds a new adapter with the current MediaUtils.selectAll value,
            // which drops the state of the earlier adapter.
            adapter = new StatusAdapter(getActivity(), items,host, MediaUtils.selectAll,"image", getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        } else {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            if(MediaUtils.appName.equals("WhatsApp")) noDataText.setText("- Watch WhatsApp Status");
            else noDataText.setText("- Watch Business WhatsApp Status");
        }
        // Turns off the spinner set above, including one started by a swipe.
        swipeRefresh.setRefreshing(false);
    }
}
