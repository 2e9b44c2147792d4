/*
 * Shows one status full screen, like the file-based fragment, but picks how to load an image from
 * the result of MediaUtils.hasStatusFolder. The path is stored in the arguments bundle at
 * construction. When an instance is restored through the no-argument constructor, onCreateView
 * reads the path back and uses the activity as its context. Images get a gesture touch listener,
 * and every other path goes to the VideoView.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorraro.saver.image.video.status.downloader.R;

import app.media.MediaUtils;
import gestures.GestureTouchListener;

import java.io.File;

public class FullStatusFragment extends Fragment {

    public View rootView;
    public ImageView imageView;
    public VideoView videoView;
    public Context _context;
    public String newPath;
    /**
     * Used when the fragment is restored; the path comes back from the arguments.
     */
    public FullStatusFragment() {
    }

    public FullStatusFragment(Context context, String docPath) {
        this._context = context;
        newPath= docPath;
        Bundle arguments = new Bundle();
        arguments.putString("path", docPath);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.full_status_fragment, container, false);
        // A restored fragment takes its path from the arguments and its context from its activity.
        if (newPath == null) {
            newPath = getArguments().getString("path");
            _context = getActivity();
        }

        imageView = rootView.findViewById(R.id.img);
        videoView = rootView.findViewById(R.id.videoView);

        // Only lower-case .jpg and .png count as images; any other ending, including .jpeg, is
        // treated as video.
        if (newPath.endsWith(".jpg") || newPath.endsWith(".png")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnTouchListener(new GestureTouchListener(rootView.getContext()));
            videoView.setVisibility(View.GONE); 
            // When hasStatusFolder returns true, the path is parsed as a Uri string; otherwise it
            // is read as a plain file path.
            if (!MediaUtils.hasStatusFolder(MediaUtils.appName.equals("WhatsApp"))) {
                File file = new File(newPath);
                Glide.with(_context).load(file).into(imageView);
            } else {
                Uri uri = Uri.parse(newPath);
                Glide.with(_context).load(uri).into(imageView);

            }
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // setVideoPath takes the same string in both cases, and start begins playback right
            // away.
            videoView.setVideoPath(newPath);
            videoView.start();

        }
        
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

    }
}
