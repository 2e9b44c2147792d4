/*
 * Shows already-saved statuses of one media kind in a swipeable pager and lets the user go back,
 * share or delete the page on screen. Each button stores a key in pendingAction and calls
 * showAdThenAction; its ad callbacks and its no-ad branch all run handleAction. Deleting removes
 * the file, either through MediaUtils.deleteFiles or directly on disk followed by a media-scanner
 * broadcast, then drops the path from filePaths and rebuilds the pager so the list and pages stay
 * aligned. Deleting the only remaining page instead closes the screen through finishWithResult,
 * which reports the delete flag and the media kind. Network callbacks show or clear a banner in
 * adContainer.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.greedygame.core.adview.general.GGAdview;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;
import com.dorraro.saver.image.video.status.downloader.custome_view.ViewPager_Custom;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver;

import app.media.BaseActivity;
import app.media.MediaUtils;
import app.ui.FullStatusForSaveAdListener;
import app.status.FullStatusFileFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FullStatusScreenActivityForSave extends BaseActivity implements NetworkChangeStateReceiver.NetworkChangeListener{
    public ImageView imageBackView;
    public ViewPager_Custom viewPager;
    public LinearLayout shareLayout, deleteLayout;
    public RelativeLayout adContainer;
    /**
     * Set after any delete goes through and sent back as imageDeleteFlagValue; nothing resets it
     * for the rest of the visit.
     */
    public boolean deleted = false;
    public k4.g_2 adView;
    /**
     * Kept as a field because handleAction either updates it in place or replaces it after a
     * delete.
     */
    public FullStatusForSavePagerAdapter pagerAdapter;
    /**
     * pendingAction holds "imageBack", "llDelete" or "llShare"; its empty start value matches no
     * branch in handleAction. mediaType is normalised to "image" or "video".
     */
    public String pendingAction = "", mediaType;
    public View viewLine;

    /**
     * Paths in pager order. handleAction removes an entry on delete, and each removal is followed
     * by a pager update so the indexes keep matching.
     */
    public ArrayList<String> filePaths;
    public NetworkChangeStateReceiver networkReceiver;


    /**
     * When ads are off, handleAction runs at once. Otherwise it runs after the interstitial step,
     * whose continue and error callbacks both call it.
     */
    public void showAdThenAction() {

        if (MediaUtils.isAdsActive(FullStatusScreenActivityForSave.this)) {
            StatusSaverApp app = (StatusSaverApp) getApplication();
            app.showInterstitialIfDue(this, new StatusSaverApp.AdCallback() {
                @Override
                public void onContinue() {
                    handleAction();
                }

                @Override
                public void onError() {
                    handleAction();
                }
            });
        } else {
            handleAction();
        }
    }

    @Override
    public void onNetworkDisconnected() {
        // Only the view is removed; adView is kept until loadAdmobBanner or onDestroy destroys it.
        adContainer.removeAllViews();
    }

    @Override
    public void onNetworkConnected() {
        // A banner loads only when ads are active and the unit id is non-empty. If useGreedyGame
        // is off or skipGreedyGameBanner is set, loadAdmobBanner is used; otherwise a GGAdview is
        // placed in the emptied container.
        if (MediaUtils.isAdsActive(this) && (!MediaUtils.adUnitBanner.equals(""))) {
            if (MediaUtils.useGreedyGame){
                if (MediaUtils.skipGreedyGameBanner){
                    Log.e("Network Admob","Admob");
                    loadAdmobBanner();
                }else {
                    Log.e("Network GGGame","GGGame");
                    GGAdview ggAdview = new GGAdview(this);
                    ggAdview.setUnitId(MediaUtils.adUnitBanner);
                    ggAdview.setAdsMaxHeight(250);
                    adContainer.removeAllViews();
                    // Full width and 200 pixels high.
                    RelativeLayout.LayoutParams layoutParamsGG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                    adContainer.addView(ggAdview,layoutParamsGG);
                    ggAdview.m(new FullStatusForSaveAdListener(this));
                }
            }else {
                Log.e("Network Admob","Admob");
                loadAdmobBanner();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the back icon, so finishWithResult sets the result extras
        // before closing.
        pendingAction = "imageBack";
        showAdThenAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_status_display_for_save);
        viewPager = findViewById(R.id.container);
        imageBackView = findViewById(R.id.imageBack);
        shareLayout = findViewById(R.id.linearLayout_share_imageShow);
        adContainer = findViewById(R.id.rlAdView);
        deleteLayout = findViewById(R.id.ll_delete);
        // The views are looked up before the receiver is set up, because network callbacks
        // triggered below use adContainer.
        viewLine = findViewById(R.id.viewLine);

        filePaths = new ArrayList<>();
        networkReceiver = new NetworkChangeStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Start page, read from the "position" extra; it must be a valid index into the list
        // loaded below.
        int position = Objects.requireNonNull(getIntent().getExtras()).getInt("position");

        // Any "type" other than image, compared case-insensitively, is treated as video.
        if (Objects.requireNonNull(getIntent().getExtras()).getString("type").equalsIgnoreCase("image")) {
            mediaType = "image";
        } else {
            mediaType = "video";
        }

        filePaths = MediaUtils.getStatusFiles(mediaType);

        // Each saved path becomes one FullStatusFileFragment page.
        pagerAdapter = new FullStatusForSavePagerAdapter(this, getSupportFragmentManager(), filePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager_Custom.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        imageBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "imageBack";
                showAdThenAction();
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "llDelete";
                showAdThenAction();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction  = "llShare";
                showAdThenAction();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no later network broadcast can reach adContainer while the
        // banner is torn down.
        unregisterReceiver(networkReceiver);
        if (adView != null) {
            adView.a();
        }
        adContainer.removeAllViews();
        super.onDestroy();
    }

    public final void loadAdmobBanner() {
        // A banner loaded before is destroyed first, so only one is alive.
        if (adView != null) {
            adView.a();
        }
        adView = new k4.g_2(this);
        adView.setAdUnitId(MediaUtils.adUnitBanner);
        adView.setAdSize(MediaUtils.getAdSize(this, adContainer));
        adView.b(new k4.e_2(new k4.e_2.a_2()));
        adView.setAdListener(new k4.b_2() {
            @Override
            public void I() {
            }

            @Override
            public void b() {
            }

            @Override
            public void c(k4.k_2 error) {
                adContainer.removeAllViews();
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void f() {
            }
        });
    }
    /**
     * Dispatches on pendingAction. An empty or unrecognised key does nothing.
     */
    public void handleAction(){
        if (pendingAction.equals("imageBack")) {
            finishWithResult();
        }else if(pendingAction.equals("llDelete")){
            // The index is read before any removal, because it decides which page is shown
            // afterwards.
            int currentIndex = viewPager.getCurrentItem();
            String file = filePaths.get(viewPager.getCurrentItem());
            if (MediaUtils.hasStatusFolder(MediaUtils.appName.equals("WhatsApp"))){
                try {
                    ArrayList<String> filesToDelete = new ArrayList<String>();
                    filesToDelete.add(file);
                    // Only IOException is caught here. If deleteFiles throws it, deleted and
                    // filePaths are left unchanged.
                    MediaUtils.deleteFiles(filesToDelete);
                    deleted = true;
                    // There are three outcomes after a delete. If this was the only page, the
                    // screen closes. If the page was not the first, its path is removed, the pages
                    // are rebuilt in place and the pager moves back one; for example, deleting
                    // index 3 of 5 leaves 4 pages with index 2 shown. If it was the first page,
                    // the pager gets a new adapter and stays at index 0, which now shows the
                    // former second page.
                    if (filePaths.size() == 1){
                        finishWithResult();
                    }else if (filePaths.size() > 1 && currentIndex != 0) {
                        filePaths.remove(currentIndex);
                        pagerAdapter.updatePages(filePaths,this);
                        viewPager.setCurrentItem(currentIndex - 1);
                    }else {
                        filePaths.remove(currentIndex);
                        pagerAdapter = new FullStatusForSavePagerAdapter(this, getSupportFragmentManager(), filePaths);
                        viewPager.setAdapter(pagerAdapter);
                        viewPager.setOffscreenPageLimit(0);
                        viewPager.setCurrentItem(currentIndex);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                // Without the status folder, deletion goes ahead only when a file with the current
                // file's name exists under TestingStatus on external storage. If no such file
                // exists, nothing happens.
                File currentFile = new File(Environment.getExternalStorageDirectory().toString()
                        + "/TestingStatus/" + new File(file).getName());
                if (currentFile.exists()) {
                    try {
                        // The listed path itself is deleted. A media scan of it is then broadcast
                        // so the media index can pick up the removal.
                        String filePath = filePaths.get(viewPager.getCurrentItem());
                        File fdelete = new File(filePath);
                        if (fdelete.exists()) {
                            fdelete.delete();
                            StatusSaverApp.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fdelete)));
                        }
                        deleted = true;
                        if (filePaths.size() == 1){
                            finishWithResult();
                        }else if (filePaths.size() > 1 && currentIndex != 0) {
                            filePaths.remove(currentIndex);
                            pagerAdapter.updatePages(filePaths,this);
                            viewPager.setCurrentItem(currentIndex - 1);
                        }else {
                            filePaths.remove(currentIndex);
                            pagerAdapter = new FullStatusForSavePagerAdapter(this, getSupportFragmentManager(), filePaths);
                            viewPager.setAdapter(pagerAdapter);
                            viewPager.setOffscreenPageLimit(0);
                            viewPager.setCurrentItem(currentIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (pendingAction.equals("llShare")) {
            // Whether the file is an image is judged only by a .jpg or .png suffix. The first
            // argument is true here, while the status screen passes false.
            String pathOfStory = filePaths.get(viewPager.getCurrentItem());
            boolean isImage = pathOfStory.endsWith(".jpg") || pathOfStory.endsWith(".png");
            MediaUtils.shareMedia(true,pathOfStory,isImage,this);
        }
    }

    /**
     * Called both for back and after the last page is deleted. For example, after deleting an
     * image the caller receives imageDeleteFlagValue=true and fileType=image.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("imageDeleteFlagValue", deleted);
        intent.putExtra("fileType", mediaType);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Builds every page fragment up front and titles the pages from 1. updatePages lets
     * handleAction refresh this adapter in place instead of creating a new one.
     */
    public class FullStatusForSavePagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FullStatusForSavePagerAdapter(Context context, FragmentManager fm, ArrayList<String> objects) {
            super(fm);
            fragments.clear();
            for (int i = 0; i < objects.size(); i++) {
                fragments.add(new FullStatusFileFragment(context,objects.get(i)));
                titles.add("" + (i + 1));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * Rebuilds the fragment list from the given paths. Together with getItemPosition returning
         * POSITION_NONE, this makes the pager recreate every page rather than reuse the old ones.
         */
        public void updatePages(ArrayList<String> objects,Context activity) {
            Log.e("objects gggggggg",""+objects.size());
            fragments.clear();
            for (int i = 0; i < objects.size(); i++) {
                fragments.add(new FullStatusFileFragment(activity,objects.get(i)));
                titles.add("" + (i + 1));
            }
            // notifies the attached pager and observers of the changed data set
            notifyDataSetChanged();
        }

        /** Every page is rebuilt on a change, so the pager drops the old fragments. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based, so position 0 is titled "1".
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
