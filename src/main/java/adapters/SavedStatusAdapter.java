/*
 * Shows saved status files as rows with a thumbnail, a play icon for .gif and .mp4 files, and
 * delete and share buttons, and keeps a multi-selection. Selection lives in three pieces of state
 * that every toggle updates together: the selected flags indexed like savedPaths, the
 * selectedPaths list and selectedCount, with each change reported to MainActivity through
 * setSelectionState. Taps set the action field and go through showAdThenAction, which ends in
 * handleAction to delete, share or open the full-screen viewer. updateItems replaces the list and
 * resets selection; the listener passed in must be a MainActivity.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;
import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivityForSave;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import app.media.MediaUtils;

import callbacks.AdViewListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paths shown, in row order; a row position indexes both this list and the selected array.
     */
    public ArrayList<String> savedPaths = new ArrayList<>();
    /**
     * Paths currently chosen, in the order they were chosen; its size matches selectedCount after
     * every toggle.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public int selectedCount = 0;
    /**
     * Pending action name set by a click handler and read when handleAction later runs:
     * "imgDelete", "imgShare" or "redirect".
     */
    public String action = "";
    public String mediaType;
    public AdViewListener listener;
    /**
     * One flag per row of savedPaths; it is rebuilt whenever savedPaths changes length, as
     * handleAction and updateItems do.
     */
    public boolean[] selected;
    public Context context;

    /**
     * The activity argument is not stored. With viewSelected true every path starts selected and
     * MainActivity is told once, when the loop reaches the last index; for three paths the report
     * is (true, 3, 3, all three paths). With an empty list the loop never runs and no report is
     * sent.
     */
    public SavedStatusAdapter(Context context, ArrayList<String> savedPaths, AdViewListener listener, boolean viewSelected, String mediaType, Activity activity) {
        this.mediaType = mediaType;
        this.context = context;
        this.savedPaths = savedPaths;
        this.listener = listener;

        selected = new boolean[savedPaths.size()];
        Arrays.fill(selected, viewSelected);
        if (viewSelected) {

            for (int i = 0; i < savedPaths.size(); i++) {
                selectedPaths.add(this.savedPaths.get(i));
                if (i == savedPaths.size() - 1) {
                    selectedCount = savedPaths.size();
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, this.savedPaths.size(), selectedPaths);
                }
            }
        }

    }

    public class SavedStatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusImage;
        public ImageView loadingView;
        public RelativeLayout progressView;
        public ImageView videoIcon;
        public ImageView deleteButton;
        public ImageView shareButton;
        public RelativeLayout selectedOverlay;

        public SavedStatusViewHolder(View itemView) {
            super(itemView);

            statusImage = itemView.findViewById(R.id.status_image);
            videoIcon = itemView.findViewById(R.id.imgIsVideo);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            shareButton = itemView.findViewById(R.id.imgShare);
            loadingView = itemView.findViewById(R.id.loading);
            selectedOverlay = itemView.findViewById(R.id.rlSelectedView);
            progressView = itemView.findViewById(R.id.rlProgressBar);

        }
    }

    @Override
    public int getItemCount() {
        return savedPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SavedStatusViewHolder savedHolder = (SavedStatusViewHolder) holder;
        final String selectedPath = savedPaths.get(position);

        // The animated loading drawable plays in loadingView while MediaUtils.loadImageInto fills
        // the thumbnail; progressView is handed to that call as well.
        Glide.with(context)
                .load(R.drawable.loading)
                .into(savedHolder.loadingView);

        // Saved items are passed as a File with a null Uri.
        MediaUtils.loadImageInto(context, false, new File(selectedPath), null, savedHolder.statusImage,
                savedHolder.progressView);

        // Show play icon for video/gif
        if (selectedPath.endsWith(".gif") || selectedPath.endsWith(".mp4")) {
            savedHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            savedHolder.videoIcon.setVisibility(View.GONE);
        }
        // The overlay reflects the flag for this position; every toggle calls notifyDataSetChanged
        // so all visible rows redraw it.
        if (selected[position] == true) {
            savedHolder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            savedHolder.selectedOverlay.setVisibility(View.GONE);
        }

        // A long press toggles this row whether or not multi-selection mode is on, so it is the
        // only way to select outside that mode while nothing is selected yet. The position is
        // captured at bind time; notifyDataSetChanged rebinds the rows so handlers pick up new
        // positions after a delete shifts them.
        savedHolder.statusImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Toggle step shared by all three handlers: flip the flag, add or remove the path,
                // adjust the count by one, then report (count > 0, count, total, selectedPaths).
                // Example: with two of five selected, toggling a selected row reports (true, 1, 5,
                // [the remaining path]).
                if (selected[position] == true) {
                    selectedPaths.remove(savedPaths.get(position));
                    selected[position] = false;
                    selectedCount--;
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                } else {
                    selectedPaths.add(savedPaths.get(position));
                    selected[position] = true;
                    selectedCount++;
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                }
                notifyDataSetChanged();
                return true;
            }
        });

        // Handle image click to open full-screen view
        savedHolder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi-selection mode a tap only toggles selection.
                if (MediaUtils.multiSelectionMode) {
                    if (selected[position] == true) {
                        selectedPaths.remove(savedPaths.get(position));
                        selected[position] = false;
                        selectedCount--;
                        ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                    } else {
                        selectedPaths.add(savedPaths.get(position));
                        selected[position] = true;
                        selectedCount++;
                        ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                    }
                    notifyDataSetChanged();
                } else {
                    // Outside multi-selection mode a tap still toggles while anything is selected;
                    // only with nothing selected does it open the item.
                    if (selectedCount > 0) {
                        if (selected[position] == true) {
                            selectedPaths.remove(savedPaths.get(position));
                            selected[position] = false;
                            selectedCount--;
                            ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                        } else {
                            selectedPaths.add(savedPaths.get(position));
                            selected[position] = true;
                            selectedCount++;
                            ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                        }
                        notifyDataSetChanged();
                    } else {
                        // The action is stored on the adapter rather than passed along, because
                        // handleAction may run later from the ad callback.
                        action = "redirect";
                        showAdThenAction(selectedPath, position);
                    }
                }
            }

        });

        // Delete and share also go through showAdThenAction, so an ad may be shown before the
        // action runs.
        savedHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes just this row's file, regardless of the current selection.
                action = "imgDelete";
                showAdThenAction(selectedPath, position);
            }
        });

        savedHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action = "imgShare";
                showAdThenAction(selectedPath, position);
            }
        });

        // Both row buttons are hidden in multi-selection mode.
        if (MediaUtils.multiSelectionMode) {
            savedHolder.deleteButton.setVisibility(View.GONE);
            savedHolder.shareButton.setVisibility(View.GONE);
        } else {
            savedHolder.deleteButton.setVisibility(View.VISIBLE);
            savedHolder.shareButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved, parent, false);
        return new SavedStatusViewHolder(v);
    }

    /**
     * Carries out the stored action for the row bound at position with path selectedPath; an
     * action value other than the three cases does nothing.
     */
    public void handleAction(String selectedPath, int position) {
        switch (action) {
            case "imgDelete":
                try {
                    ArrayList<String> pathsArray = new ArrayList<>();
                    pathsArray.add(selectedPath);
                    // The file is removed through MediaUtils before the list changes; if
                    // deleteFiles throws IOException the list, selection and rows stay as they
                    // were.
                    MediaUtils.deleteFiles(pathsArray);

                    savedPaths.remove(position);
                    // The selection follows the shorter list: a deleted path leaves it, and the
                    // flags of the rows after it move up one.
                    if (selectedPaths.remove(selectedPath)) {
                        selectedCount--;
                        ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, savedPaths.size(), selectedPaths);
                    }
                    // Flags are rebuilt from selectedPaths rather than shifted by hand. Example:
                    // paths [a, b, c] with b and c selected; deleting b at position 1 leaves paths
                    // [a, c], selectedPaths [c], count 1 and flags [false, true]. A path present
                    // twice in savedPaths would be flagged at both rows.
                    selected = new boolean[savedPaths.size()];
                    for (int i = 0; i < savedPaths.size(); i++) selected[i] = selectedPaths.contains(savedPaths.get(i));

                    notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case "imgShare":
                try {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(selectedPath);
                    // Shares a one-element list through the same helper that takes several files.
                    MediaUtils.shareMultiple(true, list, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "redirect":
                // The listener doubles as the activity that launches the viewer.
                MainActivity activity = (MainActivity) listener;
                Intent intent = new Intent(activity, FullStatusScreenActivityForSave.class);
                // Only the position and media type are sent, not the path.
                intent.putExtra("position", position);
                intent.putExtra("type", mediaType);
                // The result returns to MainActivity under imageDeleteRequestCode.
                activity.startActivityForResult(intent, activity.imageDeleteRequestCode);

                break;
        }
    }

    /**
     * When ads are active, handleAction runs after the interstitial completes or is dismissed;
     * otherwise it runs immediately. The context must be an Activity whose application is
     * StatusSaverApp.
     */
    public void showAdThenAction(String selectedPath, int position) {
        if (MediaUtils.isAdsActive(context)) {
            ((StatusSaverApp) ((Activity) context).getApplication()).showInterstitialIfDue((Activity) context, new StatusSaverApp.AdCallback() {
                @Override
                public void onContinue() {
                    handleAction(selectedPath, position);
                }

                @Override
                public void onError() {
                    handleAction(selectedPath, position);
                }
            });
        } else {
            handleAction(selectedPath, position);
        }
    }

    /**
     * Replaces the shown list and listener and restarts selection from scratch. viewSelected true
     * selects every path and reports once at the last index, setting selectedCount to the list
     * size; false zeroes the count and reports (false, 0, size, empty list). When viewSelected is
     * true and the new list is empty, neither the count nor MainActivity changes.
     */
    public void updateItems(ArrayList<String> savedPaths, AdViewListener listener, boolean viewSelected) {
        selected = new boolean[savedPaths.size()];
        Arrays.fill(selected, viewSelected);
        // A fresh list, so the list previously passed to MainActivity keeps its contents.
        selectedPaths = new ArrayList<>();
        this.savedPaths = savedPaths;
        this.listener = listener;
        if (viewSelected) {
            for (int i = 0; i < this.savedPaths.size(); i++) {
                selectedPaths.add(this.savedPaths.get(i));
                if (i == savedPaths.size() - 1) {
                    selectedCount = savedPaths.size();
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, this.savedPaths.size(), selectedPaths);
                }
            }
        } else {
            selectedCount = 0;
            ((MainActivity) listener).setSelectionState(false, selectedCount, this.savedPaths.size(), selectedPaths);
        }
        // Rebinds every row so overlays, buttons and captured positions match the new list.
        notifyDataSetChanged();
    }


}
