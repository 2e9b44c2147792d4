package app.status;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adapters.SavedStatusAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.image.video.status.downloader.R;

import app.media.MediaUtils;
import callbacks.AdViewListener;

import java.util.ArrayList;

public class SavedVideosFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public SavedStatusAdapter adapter;
    public ArrayList<String> items;
    public RelativeLayout emptyView;
    public AdViewListener host;

    /**
     * Used when the fragment is restored; host is then the activity it is attached to.
     */
    public SavedVideosFragment() {
    }

    public SavedVideosFragment(AdViewListener act) {
        host = act;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_saved, container, false);
        // A restored fragment's host is the activity it is attached to.
        if (host == null) host = (AdViewListener) getActivity();

        // An unconfigured builder produces an empty VM policy, which replaces any process-wide
        // policy set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        recyclerView = rootView.findViewById(R.id.statusRecyclerView);
        emptyView=rootView.findViewById(R.id.rlNoDataFound);

        items = new ArrayList<>();
        items = MediaUtils.getStatusFiles("video");

        // An adapter is built only when video files exist; an empty first load leaves the
        // RecyclerView without one.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new SavedStatusAdapter(getActivity(), items, host, MediaUtils.selectAll,"video", getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Depends on onCreateView having run first, since it uses the views bound there.
     */
    public void refreshList() {
        items = new ArrayList<>();
        items = MediaUtils.getStatusFiles("video");
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // A list that was empty when the view was made gets its adapter now.
        if (adapter == null) {
            adapter = new SavedStatusAdapter(getActivity(), items, host, MediaUtils.selectAll,"video", getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        // Reuses the adapter from onCreateView, passing it the new list and the current
        // MediaUtils.selectAll value.
        adapter.updateItems(items, host, MediaUtils.selectAll);
    }

}
