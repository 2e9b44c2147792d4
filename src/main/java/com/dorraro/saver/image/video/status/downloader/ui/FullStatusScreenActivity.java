/*
 * Shows the statuses of one media kind in a swipeable full-screen pager, one FullStatusFragment
 * per path, and lets the user go back, share or save the page on screen. Each button only records
 * a key in pendingAction and calls showAdThenAction; its no-ad branch and both interstitial
 * callbacks run handleAction, which dispatches on that key. The recorded key is therefore the
 * state shared between a click and its deferred handling. A NetworkChangeStateReceiver drives the
 * banner: connection loads one into adContainer, disconnection empties it, and onDestroy
 * unregisters the receiver and tears the banner down. updateDownloadButton hides the save control
 * whenever the current page already has a saved copy.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import app.ui.FullStatusAdListener;
import app.status.FullStatusFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FullStatusScreenActivity extends BaseActivity implements NetworkChangeStateReceiver.NetworkChangeListener {
    public ImageView imageBackView, imageView;
    public ViewPager_Custom viewPager;
    public LinearLayout shareLayout, downloadLayout;
    public RelativeLayout adContainer;
    /**
     * Paths of the listed statuses in pager order; viewPager.getCurrentItem() is used as an index
     * into this list, so the list and the pager's pages must stay the same length.
     */
    public ArrayList<String> filePaths;
    /**
     * Becomes true after a save that did not throw, and is returned to the caller as
     * imageSaveFlagValue when the screen closes.
     */
    public boolean imageSaved = false;
    /**
     * Assigned only in the branch of updateDownloadButton that checks the file system directly.
     */
    public File currentFile;
    /**
     * Start page, read from the "position" extra; it must be a valid index into filePaths.
     */
    public int position;
    public k4.g_2 adView;
    /**
     * mediaType is the raw "type" extra, while fileType is normalised to "image" or "video".
     * pendingAction holds "imageBack", "llShare" or "llSave"; its empty start value matches no
     * case in handleAction.
     */
    public String mediaType, fileType, pendingAction = "";
    public NetworkChangeStateReceiver networkReceiver;
    public View viewLine;

    /**
     * When ads are off, handleAction runs at once. Otherwise the application's interstitial logic
     * decides, and both its continue and error callbacks run handleAction, so an ad error still
     * leads to the user's action.
     */
    public void showAdThenAction() {
        if (MediaUtils.isAdsActive(FullStatusScreenActivity.this)) {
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
        // Removing every child drops the banner from view; adView itself is kept until
        // loadAdmobBanner or onDestroy destroys it.
        adContainer.removeAllViews();
    }

    @Override
    public void onNetworkConnected() {
        // A banner loads only when ads are active and the unit id is non-empty. When useGreedyGame
        // is false, the Admob path is used as well.
        if (MediaUtils.isAdsActive(this) && (!MediaUtils.adUnitBanner.equals(""))) {
            if (MediaUtils.useGreedyGame) {
                // With skipGreedyGameBanner set, the loadAdmobBanner path is taken even though
                // useGreedyGame is on.
                if (MediaUtils.skipGreedyGameBanner) {
                    Log.e("Network Admob", "Admob");
                    loadAdmobBanner();
                } else {
                    Log.e("Network GGGame", "GGGame");
                    GGAdview ggAdview = new GGAdview(this);
                    ggAdview.setUnitId(MediaUtils.adUnitBanner);
                    ggAdview.setAdsMaxHeight(250);
                    // The container is emptied first so that banners from repeated reconnects
                    // don't stack up.
                    adContainer.removeAllViews();
                    // Full width and 200 pixels high.
                    RelativeLayout.LayoutParams layoutParamsGG = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                    adContainer.addView(ggAdview, layoutParamsGG);
                    ggAdview.m(new FullStatusAdListener(this));
                }
            } else {
                Log.e("Network Admob", "Admob");
                loadAdmobBanner();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same ad-then-action path as the back icon, so the result extras are set
        // in handleAction before finishing.
        pendingAction = "imageBack";
        showAdThenAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_status_display);
        viewPager = findViewById(R.id.container);
        imageBackView = findViewById(R.id.imageBack);
        imageView = findViewById(R.id.imageView_download_imageShow);
        downloadLayout = findViewById(R.id.linearLayout_download_imageShow);
        shareLayout = findViewById(R.id.linearLayout_share_imageShow);
        // adContainer is looked up before the receiver is set up, because the network callbacks it
        // can trigger use this view.
        adContainer = findViewById(R.id.rlAdView);
        viewLine = findViewById(R.id.viewLine);
        filePaths = new ArrayList<>();
        networkReceiver = new NetworkChangeStateReceiver();
        // The activity is added as a listener before notifyState and registerReceiver, so any
        // callback these trigger reaches it.
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mediaType = Objects.requireNonNull(getIntent().getExtras()).getString("type");
        // Any "type" other than image, compared case-insensitively, is treated as video.
        if (mediaType.equalsIgnoreCase("image")) {
            fileType = "image";
        } else {
            fileType = "video";
        }
        // The status list is requested with "Normal" when the app name is WhatsApp, and with the
        // other label for any other name.
        String appName = MediaUtils.appName.equals("WhatsApp") ? "Normal" : "Bussiness";
        filePaths = MediaUtils.getStatusList(this, appName, fileType);

        position = Objects.requireNonNull(getIntent().getExtras()).getInt("position");

        // The adapter builds a fragment for every path up front.
        final FullStatusPagerAdapter adapter = new FullStatusPagerAdapter(this, getSupportFragmentManager(), filePaths);

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager_Custom.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page may or may not already have a saved copy, so the save control is
                // refreshed on every page change.
                updateDownloadButton();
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
        shareLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction = "llShare";
                showAdThenAction();
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction = "llSave";
                showAdThenAction();
            }
        });
        // The page-change listener is attached after setCurrentItem, so the start page is checked
        // here.
        updateDownloadButton();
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
     * Decides whether the current status already has a saved copy. If hasStatusFolder holds for
     * the app, the copy is looked up with existsInMediaStore under Pictures/TestingStatus/<app>/
     * by file name; for example, a WhatsApp status ending in abc.jpg is looked up as abc.jpg
     * there. Otherwise the check is whether a file of that name exists in TestingStatus on
     * external storage.
     */
    public void updateDownloadButton() {
        String imagePath = filePaths.get(viewPager.getCurrentItem());
        boolean downloaded = false;
        if (MediaUtils.hasStatusFolder(MediaUtils.appName.equals("WhatsApp")))
        {
            // Parsing as a Uri first lets a URI string yield its path, and the last segment of
            // that path is used as the file name.
            Uri uri = Uri.parse(imagePath);
            File file = new File(uri.getPath());
            String appName = MediaUtils.appName.equalsIgnoreCase("WhatsApp") ? "WhatsApp" : "BWhatsApp";
            String imageSource;
            if (mediaType.endsWith("image")) {
                imageSource = "Pictures/TestingStatus/" + appName + "/";
            } else {
                imageSource = "Pictures/TestingStatus/" + appName + "/";
            }
            downloaded = MediaUtils.existsInMediaStore(this, imageSource, file.getName(), mediaType.endsWith("image"));
        } else {
            currentFile = new File(Environment.getExternalStorageDirectory().toString()
                    + "/TestingStatus/" + new File(imagePath).getName());
            downloaded = currentFile.exists();
        }
        Drawable downloadDrawable = ContextCompat.getDrawable(this,  downloaded ? R.drawable.ic_fluent_delete_24_regular : R.drawable.ic_fluent_arrow_download_24_regular);
        downloadDrawable.setTint(Color.WHITE);
        downloadDrawable.setTintList(ContextCompat.getColorStateList(this, R.color.white));

        // A saved page hides the save control and its divider; an unsaved page shows both with the
        // download icon.
        if (downloaded) {
            downloadLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_fluent_arrow_download_24_regular);
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Dispatches on pendingAction. An empty or unknown key matches no case and does nothing.
     */
    public void handleAction() {
        switch (pendingAction) {
            case "imageBack":
                Intent intent = new Intent();
                // The caller learns whether anything was saved during this visit and which kind
                // was shown, for example imageSaveFlagValue=true and fileType=video after saving a
                // video.
                intent.putExtra("imageSaveFlagValue", imageSaved);
                intent.putExtra("fileType", fileType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "llShare":
                String pathofstory = filePaths.get(viewPager.getCurrentItem());
                File file = new File(pathofstory);
                // Whether the file is an image is judged only by a .jpg or .png suffix. Any other
                // name, including an upper-case extension, is passed as not an image.
                boolean isImage = file.getPath().endsWith(".jpg") || file.getPath().endsWith(".png");
                // The first argument is false here and true on the saved-files screen.
                MediaUtils.shareMedia(false,pathofstory,isImage,this);
                break;

            case "llSave":
                try {
                    String appName = MediaUtils.appName.equalsIgnoreCase("WhatsApp") ? "WhatsApp" : "BWhatsApp";
                    ArrayList<String> filesToSave = new ArrayList<>();
                    filesToSave.add(filePaths.get(viewPager.getCurrentItem()));
                    // Type code 0 is used for images and 1 for videos; the list holds only the
                    // current page's path.
                    MediaUtils.saveFiles(this,fileType.equals("image")?0:1,appName,filesToSave);
                    // These lines run only if saveFiles returns without throwing. If it throws,
                    // the save control is made visible again.
                    imageSaved = true;
                    downloadLayout.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);

                } catch (Exception e) {
                    downloadLayout.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds every page fragment up front from the path list and titles the pages from 1, so
     * position 0 is titled "1". After construction, the count and page lookups come from these
     * lists, not from the path list.
     */
    public class FullStatusPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public FullStatusPagerAdapter(Context context, FragmentManager fm, ArrayList<String> objects) {
            super(fm);
            fragments.clear();
            for (int i = 0; i < objects.size(); i++) {
                fragments.add(new FullStatusFragment(context, objects.get(i)));
                titles.add("" + (i + 1));
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
