/*
 * Shows the statuses found for the chosen messaging app as rows with a thumbnail, a play icon for
 * .gif and .mp4 files and a download button, and keeps a multi-selection. Selection is held in the
 * selected flags indexed like statusPaths, the selectedPaths list and selectedCount; every toggle
 * updates all three and reports to MainActivity through setSelectionState, and setAllSelected
 * resets them. Taps set the action field and go through showAdThenAction, which ends in openStatus
 * to save the file or open the full-screen viewer. Paths are treated as URI strings when
 * MediaUtils.hasStatusFolder returns true and as file paths otherwise; the listener must be a
 * MainActivity.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import com.dorraro.saver.image.video.status.downloader.ui.FullStatusScreenActivity;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import app.media.MediaUtils;

import callbacks.AdViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paths or URI strings of the statuses, in row order; a position indexes this list and the
     * selected array alike.
     */
    public ArrayList<String> statusPaths = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public int selectedCount = 0;
    /**
     * Directory where a saved copy is looked for when statuses are plain files; the download
     * button hides if a file of the same name exists here.
     */
    public String statusDir = Environment.getExternalStorageDirectory().toString() + "//TestingStatus";
    /**
     * Set by a click handler and read by openStatus when it runs: "imageDownload" or "redirect".
     */
    public String action = "";
    public String mediaType;
    public Context context;
    public AdViewListener listener;
    /**
     * One flag per status; sized once in the constructor, since this class does not replace
     * statusPaths afterwards.
     */
    public boolean[] selected;

    /**
     * The activity argument is not stored. With viewSelected true every status starts selected and
     * MainActivity gets one report at the last index, for example (true, 4, 4, all four paths) for
     * four statuses; an empty list sends none.
     */
    public StatusAdapter(Context context, ArrayList<String> statusPaths, AdViewListener listener, boolean viewSelected, String mediaType, Activity activity) {
        this.mediaType = mediaType;
        this.context = context;
        this.statusPaths = statusPaths;
        this.listener = listener;

        selected = new boolean[statusPaths.size()];
        Arrays.fill(selected, viewSelected);

        selectedPaths = new ArrayList<>();
        if (viewSelected) {
            for (int i = 0; i < statusPaths.size(); i++) {
                selectedPaths.add(this.statusPaths.get(i));
                if (i == statusPaths.size() - 1) {
                    selectedCount = statusPaths.size();
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, this.statusPaths.size(), selectedPaths);

                }
            }
        }
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusImage;
        public ImageView loadingView;
        public ImageView videoIcon;
        public ImageView downloadButton;
        public RelativeLayout progressView;
        public RelativeLayout selectedOverlay;

        public StatusViewHolder(View itemView) {
            super(itemView);


            statusImage = itemView.findViewById(R.id.status_image);
            videoIcon = itemView.findViewById(R.id.imgIsVideo);
            downloadButton = itemView.findViewById(R.id.imgDownload);
            loadingView = itemView.findViewById(R.id.loading);
            selectedOverlay = itemView.findViewById(R.id.rlSelectedView);
            progressView = itemView.findViewById(R.id.rlProgressBar);
        }
    }

    @Override
    public int getItemCount() {
        return statusPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        final String selectedPath = statusPaths.get(position);

        Glide.with(context)
                .load(R.drawable.loading)
                .into(statusHolder.loadingView);

        // The same boolean test picks the load source here and the saved-copy check below: with a
        // status folder the path is parsed as a Uri, otherwise it is opened as a File.
        if (MediaUtils.hasStatusFolder(MediaUtils.appName.equalsIgnoreCase("WhatsApp"))) {
            MediaUtils.loadImageInto(context, true, null, Uri.parse(selectedPath), statusHolder.statusImage,
                    statusHolder.progressView);
        } else {
            MediaUtils.loadImageInto(context, false, new File(selectedPath), null, statusHolder.statusImage,
                    statusHolder.progressView);

        }

        // Show play icon for video/gif
        if (selectedPath.endsWith(".gif") || selectedPath.endsWith(".mp4")) {
            statusHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            statusHolder.videoIcon.setVisibility(View.GONE);
        }

        // The overlay follows the flag; every toggle redraws all rows through
        // notifyDataSetChanged.
        if (selected[position]) {
            statusHolder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            statusHolder.selectedOverlay.setVisibility(View.GONE);
        }


        // A long press toggles this row even outside multi-selection mode and reports (count > 0,
        // count, total, selectedPaths) after the change. Example: with one of six selected,
        // long-pressing another row reports (true, 2, 6, both paths).
        statusHolder.statusImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (selected[position] == true) {
                    selectedPaths.remove(statusPaths.get(position));
                    selected[position] = false;
                    selectedCount--;
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);
                } else {
                    selectedPaths.add(statusPaths.get(position));
                    selected[position] = true;
                    selectedCount++;
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);

                }
                notifyDataSetChanged();
                return true;
            }
        });

        // Handle image click to open full-screen view

        statusHolder.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In multi-selection mode a tap only toggles selection.
                if (MediaUtils.multiSelectionMode) {
                    if (selected[position] == true) {
                        selectedPaths.remove(statusPaths.get(position));
                        selected[position] = false;
                        selectedCount--;
                        ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);
                    } else {
                        selectedPaths.add(statusPaths.get(position));
                        selected[position] = true;
                        selectedCount++;
                        ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);

                    }
                    notifyDataSetChanged();
                } else {
                    // Outside the mode, a tap toggles while any status is selected and opens the
                    // viewer only when none is.
                    if (selectedCount > 0) {
                        if (selected[position] == true) {
                            selectedPaths.remove(statusPaths.get(position));
                            selected[position] = false;
                            selectedCount--;
                            ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);
                        } else {
                            selectedPaths.add(statusPaths.get(position));
                            selected[position] = true;
                            selectedCount++;
                            ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, statusPaths.size(), selectedPaths);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Stored on the adapter because openStatus may run later from the ad
                        // callback.
                        action = "redirect";
                        showAdThenAction(selectedPath, position);
                    }
                }
            }

        });


        // In multi-selection mode the button is hidden. Otherwise it is shown only when no saved
        // copy exists.
        if (MediaUtils.multiSelectionMode) {
            statusHolder.downloadButton.setVisibility(View.GONE);
        } else {
            // Decides whether a saved copy exists, checked in the same two ways the thumbnail
            // source is chosen.
            if (MediaUtils.hasStatusFolder(MediaUtils.appName.equalsIgnoreCase("WhatsApp"))) {

                Uri uri = Uri.parse(selectedPath);
                // The saved-copy folder is "WhatsApp" when appName equals that name ignoring case,
                // and "BWhatsApp" for any other name.
                String appFolder = "WhatsApp";
                if (!MediaUtils.appName.equalsIgnoreCase("WhatsApp")) {
                    appFolder = "BWhatsApp";
                }
                String folder = "Pictures/TestingStatus/" + appFolder + "/";
                // Looks up the file name taken from the URI path in MediaStore under
                // Pictures/TestingStatus/<appFolder>/; the last argument is true when mediaType
                // ends with "image". Example: appName "whatsapp" and a status named x.jpg are
                // looked up in Pictures/TestingStatus/WhatsApp/.
                if (MediaUtils.existsInMediaStore(context, folder, new File(uri.getPath()).getName(), mediaType.endsWith("image"))) {
                    statusHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    statusHolder.downloadButton.setVisibility(View.VISIBLE);
                }
            } else {
                // For file paths only the name is compared, so any file of that name in statusDir
                // counts as already saved.
                if (new File(statusDir + "/" + new File(selectedPath).getName()).exists()) {
                    statusHolder.downloadButton.setVisibility(View.GONE);
                } else {
                    statusHolder.downloadButton.setVisibility(View.VISIBLE);

                }
            }
        }

        // Exceptions thrown while starting the ad or the save are caught and printed here.
        statusHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    action = "imageDownload";
                    showAdThenAction(selectedPath, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_status, parent, false);
        return new StatusViewHolder(v);
    }

    /**
     * Runs the stored action for the row at position with path selectedPath; any other action
     * value does nothing.
     */
    public void openStatus(String selectedPath, int position) {
        switch (action) {
            case "imageDownload":
                try {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(selectedPath);
                    // Type code 0 is passed for "image" and 1 for any other mediaType.
                    // notifyItemChanged then rebinds this row, so the saved-copy check runs again
                    // and can hide the download button.
                    MediaUtils.saveFiles(context, mediaType.equals("image") ? 0 : 1, MediaUtils.appName, list);
                    notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "redirect":
                MainActivity activity = (MainActivity) listener;
                Intent intent = new Intent(activity, FullStatusScreenActivity.class);
                // Only position and media type go to the viewer, not the path.
                intent.putExtra("position", position);
                intent.putExtra("type", mediaType);
                // The result returns to MainActivity under imageSaveRequestCode.
                activity.startActivityForResult(intent, activity.imageSaveRequestCode);
                break;
        }
    }

    /**
     * When ads are active, openStatus runs after the interstitial either completes or is dismissed;
     * otherwise it runs at once. The context must be an Activity whose application is
     * StatusSaverApp.
     */
    public void showAdThenAction(String selectedPath, int position) {
        if (MediaUtils.isAdsActive(context)) {
            ((StatusSaverApp) ((Activity) context).getApplication()).showInterstitialIfDue((Activity) context, new StatusSaverApp.AdCallback() {
                @Override
                public void onContinue() {
                    openStatus(selectedPath, position);
                }

                @Override
                public void onError() {
                    openStatus(selectedPath, position);
                }
            });
        } else {
            openStatus(selectedPath, position);
        }
    }

    /**
     * selectedPaths gets a new list rather than being cleared. Both branches report to
     * MainActivity, so deselecting leaves it nothing selected.
     */
    public void setAllSelected(boolean selected) {
        // The flag array keeps its length, so it must still match statusPaths.size(). With
        // selected true and no statuses nothing is reported and selectedCount keeps its value.
        Arrays.fill(this.selected, selected);
        selectedPaths = new ArrayList<>();
        if (selected) {
            for (int i = 0; i < statusPaths.size(); i++) {
                selectedPaths.add(this.statusPaths.get(i));
                if (i == statusPaths.size() - 1) {
                    selectedCount = statusPaths.size();
                    ((MainActivity) listener).setSelectionState(selectedCount > 0, selectedCount, this.statusPaths.size(), selectedPaths);
                }
            }
        } else {
            selectedCount = 0;
            ((MainActivity) listener).setSelectionState(false, selectedCount, statusPaths.size(), selectedPaths);
        }

        // Rebinds all rows so overlays and buttons show the new state.
        notifyDataSetChanged();
    }


}
