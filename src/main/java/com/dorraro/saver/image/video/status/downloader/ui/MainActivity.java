/*
 * Main screen: it shows an image page and a video page for the source held in the static
 * MediaUtils.appName, and offers a selection toolbar that saves, deletes or shares the selected
 * items. onCreate finds the views and wires every listener, then calls updatePermissionState,
 * which either shows the access panel or builds the pager through setupViewPager and
 * SectionsPagerAdapter. Selection state is split between static MediaUtils fields (selectAll,
 * selectedCount, multiSelectionMode) and the instance fields totalCount and selectedItems;
 * setSelectionState records it, and the toolbar buttons read it and reset it. Drawer items store a
 * key in pendingAction and call runPendingAction, which ends in handleMenuAction once any
 * interstitial has finished.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import app.status.SavedImagesFragment;
import app.status.SavedVideosFragment;
import app.status.StatusImagesFragment;
import app.status.StatusVideosFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.media.BaseActivity;
import app.media.InterstitialHelper;
import app.media.MediaUtils;

import app.ui.MainCancelClickListener;
import app.ui.MainExitClickListener;

import prefs.PrefsHelper;
import tasks.ReviewTask;
import tasks.TaskCompletionHelper;

import callbacks.AdViewListener;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;
import com.dorraro.saver.image.video.status.downloader.custome_view.ViewPager_Custom;
import com.dorraro.saver.image.video.status.downloader.utils.NetworkChangeStateReceiver;



import reviewflow.OnReviewCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import logging.AppLogger;

import inappreview.InAppReviewCallback;
import inappreview.InAppReviewException;
import inappreview.InAppReviewHelper;
import inappreview.InAppReviewManager;

/**
 * Main screen. It shows an Image tab and a Video tab for the source held in
 * MediaUtils.appName: "WhatsApp", "BWhatsApp" or "Savestatus". The two source types read a
 * status folder and save from it. "Savestatus" reads the saved copies and deletes from them.
 */
public class MainActivity extends BaseActivity implements AdViewListener, NetworkChangeStateReceiver.NetworkChangeListener {

    public static final int initialPosition = 0;
    public DrawerLayout drawerLayout;
    public LinearLayout tabBar;
    public LinearLayout multiSelectionView;
    public LinearLayout adContainer;
    public ImageView saveDeleteButton;
    public ImageView openWhatsAppButton;
    public ImageView qurekaImage;
    public TabLayout tabs;
    public ViewPager_Custom viewPager;
    public SectionsPagerAdapter sectionsPagerAdapter;
    public TextView titleText;
    /**
     * Selected item strings from the last setSelectionState call; save, delete and share hand this
     * list on as is, and a source switch replaces it with a new empty list.
     */
    public ArrayList<String> selectedItems;
    /**
     * Fragment whose type refreshFragmentSelection and onActivityResult cast to, chosen from the
     * current page index and source, so it has to be the fragment of the page on screen.
     */
    public Fragment currentFragment;
    public RelativeLayout whatsAppTypeLayout;
    public Typeface typeface;
    public NetworkChangeStateReceiver networkReceiver;
    public TextView whatsAppTypeText;
    public FrameLayout qurekaFrame;
    public RelativeLayout permissionLayout;
    public AppCompatButton allowButton;
    public TextView permissionText;
    public InAppReviewManager reviewManager;
    /**
     * Request codes matched in onActivityResult; a result with any other code is ignored there.
     */
    public int imageSaveRequestCode = 201;
    public int imageDeleteRequestCode = 301;
    /**
     * Total from the last selection report, used as the denominator of the count text and as the
     * bound that decides whether select all turns on or off.
     */
    public int totalCount = 0;
    /**
     * Key read by the switch in handleMenuAction; the empty start value matches no case, so
     * nothing runs until a drawer item sets it.
     */
    public String pendingAction = "";
    /**
     * Launcher for the document tree picker; its callback, set up in the constructor, stores the
     * granted folder.
     */
    public ActivityResultLauncher<Intent> permissionLauncher;

    /**
     * The launcher is registered in the constructor because AndroidX only accepts
     * registerForActivityResult before the activity reaches the created state.
     */
    public MainActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker or one with no data leaves the stored flags unchanged, so the
                // access panel stays on screen.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        Log.e("Test ## ", "URI " + uri.getPath());
                        String path = uri.getPath();
                        // Only a folder whose path ends in ".Statuses" is accepted; picking any
                        // other folder stores nothing, and the user has to tap Allow again.
                        if (path.endsWith(".Statuses")) {
                            // Any appName other than "WhatsApp", "BWhatsApp" included, writes the
                            // "bwa_Permission" flag; updatePermissionState reads the same keys and
                            // treats any non-empty value as granted.
                            PrefsHelper.putString(!MediaUtils.appName.equals("WhatsApp") ? "bwa_Permission" : "wa_Permission", "yes");
                            if (MediaUtils.appName.equals("WhatsApp")) {
                                PrefsHelper.putString("wa_uri", uri.toString());
                            } else {
                                PrefsHelper.putString("bwa_uri", uri.toString());
                            }
                            // A persistable grant keeps read and write access to the tree after
                            // the app restarts, which the stored URI relies on.
                            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            // With the flag now set, this call hides the panel and builds the
                            // pager for the current source.
                            updatePermissionState();
                        }
                    }
                }
            }
        };
        permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Falls back to the activity itself when there is no application context, so the review
        // helper always gets a context.
        Context context = getApplicationContext();
        if (context == null) context = this;
        reviewManager = new InAppReviewManager(new InAppReviewHelper(context));
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        titleText = findViewById(R.id.txtTitle);
        permissionLayout = findViewById(R.id.rlPermissionLayout);
        permissionText = findViewById(R.id.txtPermission);
        tabBar = findViewById(R.id.llTabLayout);
        adContainer = findViewById(R.id.llAdView);
        whatsAppTypeText = findViewById(R.id.txtWhatsAppType);
        whatsAppTypeLayout = findViewById(R.id.rlWhatsAppType);
        qurekaImage = findViewById(R.id.imageQureka);
        qurekaFrame = findViewById(R.id.flimageQureka);
        openWhatsAppButton = findViewById(R.id.imgOpenwhatup);
        multiSelectionView = findViewById(R.id.multiSelectionEnableView);
        // The activity is added as a listener before notifyState and before registration, so any
        // callback they trigger already reaches onNetworkConnected or onNetworkDisconnected.
        networkReceiver = new NetworkChangeStateReceiver();
        networkReceiver.listeners.add(this);
        networkReceiver.notifyState(this);
        // Registered here and unregistered in onDestroy; the two calls have to stay paired.
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        allowButton = findViewById(R.id.btnAllow);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument true picks the "WhatsApp" status path; every other appName gets the
                // other path.
                String pathsStr = MediaUtils.getStatusPath(MediaUtils.appName.equals("WhatsApp"));
                String str_path = "";

                File sd = Environment.getExternalStorageDirectory();
                File whatsapp_directory = new File(sd + File.separator + pathsStr);
                // Only an existing folder adds its path to the initial location, with each slash
                // encoded: "a/b" becomes "a%2Fb". When the folder is missing, str_path stays empty
                // and the picker opens at the volume root.
                if (whatsapp_directory.exists()) {
                    str_path = pathsStr.replace("/", "%2F");
                }
                StorageManager sm = (StorageManager) MainActivity.this.getSystemService(Context.STORAGE_SERVICE);
                // The volume intent already holds EXTRA_INITIAL_URI for the root of primary
                // storage; that value is rewritten below.
                Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

                String uriStr = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
                Log.d("TAG", "INITIAL_URI scheme: " + uriStr);

                // Point the document picker at the status folder.
                String scheme = uriStr
                        .replace("/root/", "/document/");
                scheme += "%3A" + str_path;

                Uri uri = Uri.parse(scheme);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

                Log.e("TAG", "uri: " + uri.toString());

                // The result arrives in the callback registered in the constructor.
                permissionLauncher.launch(intent, null);
            }
        });

        findViewById(R.id.imgMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Set up all the multi selection mode listeners...

        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // selectAll is forced to true first so that clearSelection enters its refresh
                // branch; that branch sets it back to false and clears the adapters of the current
                // page.
                MediaUtils.selectAll = true;
                clearSelection();
            }
        });

        // Toggle. With selectAll true and 3 of 10 selected it stays true and everything is
        // selected. With 10 of 10 it turns false, the text reads "0 / 10" and everything is
        // cleared. With selectAll false it turns true.
        findViewById(R.id.impSelectAll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MediaUtils.selectAll) {
                    if (MediaUtils.selectedCount < totalCount) {
                        MediaUtils.selectAll = true;
                    } else {
                        MediaUtils.selectAll = false;
                        updateCountText(0, totalCount);
                    }
                } else {
                    MediaUtils.selectAll = true;
                }
                refreshFragmentSelection();
            }
        });

        saveDeleteButton = findViewById(R.id.imgSaveDelete);
        saveDeleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Both source values, compared ignoring case, save the selection; any other value,
                // meaning "Savestatus", deletes it.
                final boolean isWhatsApp = MediaUtils.appName.equalsIgnoreCase("WhatsApp") || MediaUtils.appName.equalsIgnoreCase("BWhatsApp");
                try {
                    // The loading dialog is shown only while the activity is not finishing and the
                    // dialog is not already up; any exception here is dropped so the save or
                    // delete still runs.
                    if (!isFinishing()) {
                        InterstitialHelper dialog = MainActivity.this.loadingDialog;
                        if (dialog != null && !dialog.isDialogShowing()) {
                            MainActivity.this.loadingDialog.show(MainActivity.this, false);
                        }
                    }
                } catch (Exception e) { }

                try {
                    if (isWhatsApp) {
                        // The current page index (0 images, 1 videos) is passed along with the
                        // source name and the selected list.
                        MediaUtils.saveFiles(MainActivity.this, viewPager.getCurrentItem(), MediaUtils.appName, selectedItems);
                    } else {
                        MediaUtils.deleteFiles(selectedItems);
                    }
                    // The dialog is dismissed on success and on IOException alike; an IOException
                    // also shows its message in a toast.
                    dismissLoadingDialog();
                } catch (IOException iOException) {
                    dismissLoadingDialog();
                    MediaUtils.showToast("error: " + iOException.getMessage(), MainActivity.this);
                }
                // The selection is reset after every attempt, whether it succeeded or not, so the
                // toolbar closes and the adapters show nothing selected.
                MediaUtils.selectAll = false;
                refreshFragmentSelection();
                setMultiSelectionMode(false);
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This is the same list object, held before the selection reset. The reset below
                // gives selectedItems a new, empty list.
                ArrayList<String> copy = selectedItems;
                MediaUtils.selectAll = false;
                refreshFragmentSelection();
                setMultiSelectionMode(false);
                // The first argument is true only for the saved copies source.
                MediaUtils.shareMultiple(MediaUtils.appName.equals("Savestatus"), copy, MainActivity.this);
            }
        });

        // Drawer items that switch between WhatsApp and WhatsApp Business.
        findViewById(R.id.llWhatsApp).setOnClickListener(new View.OnClickListener() {
            // Both switch items close the drawer and then go through runPendingAction, so an
            // interstitial can show before the source changes.
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                // The key has to match its case label in handleMenuAction exactly, spelling
                // included.
                MainActivity.this.pendingAction = "noramlWhatupClick";
                MainActivity.this.runPendingAction();
            }
        });
        findViewById(R.id.llBWhatsApp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.pendingAction = "businessWhatupClick";
                runPendingAction();
            }
        });

        // Set up the tab layout
        tabs = findViewById(R.id.tabs);
        // tabs and viewPager have to be found before updatePermissionState, which sets their
        // visibility and attaches the adapter; permissionText and allowButton are already assigned
        // above for the same reason.
        viewPager = findViewById(R.id.container);

        // Shows the permission screen or sets up the ViewPager with the sections adapter.
        updatePermissionState();

        // Load the custom font.
        typeface = Typeface.createFromAsset(getAssets(), "timesnewerromanregular.otf");

        // Navigation drawer items.
        findViewById(R.id.llRateUs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Opens the store page through openRateUs; when no app handles it, nothing
                // happens.
                MainActivity.openRateUs(MainActivity.this);
            }
        });

        findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                Activity activity = MainActivity.this;
                // Plain text share: the share_message string followed by a store link built from
                // this package name.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String message = activity.getString(R.string.share_message) +
                                    "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", message);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
            }
        });

        // Opening the source app also goes through runPendingAction, under the key "WhatsAppOpen".
        openWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.pendingAction = "WhatsAppOpen";
                MainActivity.this.runPendingAction();
            }

        });

        findViewById(R.id.llDirectMes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.pendingAction = "directMesClick";
                MainActivity.this.runPendingAction();
            }
        });

        findViewById(R.id.llWebview).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.pendingAction = "WebviewClick";
                MainActivity.this.runPendingAction();
            }
        });

        findViewById(R.id.llPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
            }
        });

        findViewById(R.id.llSaveStatus).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                MainActivity.this.pendingAction = "saveStatusClick";
                MainActivity.this.runPendingAction();
            }
        });

        // These run after saveDeleteButton is assigned, because updateSaveIcon sets its drawable.
        updateWhatsAppTypeLabel();
        updateSaveIcon();

        qurekaImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                // The link is opened only while a network is connected; otherwise a "No Internet"
                // toast appears.
                if (MediaUtils.isNetworkConnected(MainActivity.this)) {
                    String url = MediaUtils.qurekaUrl;
                    try {
                        // When the "com.android.chrome" package is installed, the intent is pinned
                        // to it; otherwise any activity that handles VIEW can open the link.
                        if (MediaUtils.isPackageInstalled("com.android.chrome", StatusSaverApp.appContext)) {
                            Intent customTab = new Intent("android.intent.action.VIEW");

                            Bundle extras = new Bundle();
                            // A SESSION extra, even with a null binder, marks the intent as a
                            // Custom Tabs request; the toolbar colour and instant apps extras
                            // follow the same protocol.
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            customTab.putExtras(extras);
                            customTab.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                            customTab.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            customTab.setPackage("com.android.chrome");
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from this activity.
                            customTab.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTab.setData(Uri.parse(url)); // link of url which show in web page view
                            ContextCompat.startActivity(StatusSaverApp.appContext, customTab, null);
                        } else {
                            Intent customTab = new Intent("android.intent.action.VIEW");

                            Bundle extras = new Bundle();
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            customTab.putExtras(extras);
                            customTab.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                            customTab.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            customTab.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTab.setData(Uri.parse(url)); // link of url which show in web page view
                            ContextCompat.startActivity(StatusSaverApp.appContext, customTab, null);
                        }
                    } catch (Exception e) { }


                } else {
                    MediaUtils.showToast("No Internet", MainActivity.this);
                }
            }
        });

        // The interstitial is created on the application object so that it outlives this activity.
        if (MediaUtils.useGreedyGame) {
            StatusSaverApp statusSaverApp = (StatusSaverApp) getApplication();
            String appId = MediaUtils.interstitialAdId;
            statusSaverApp.interstitialAd = new GGInterstitialAd(statusSaverApp, appId);
        }

        // The review flow is requested only when ads are active and the review flag is on.
        if (MediaUtils.isAdsActive(this) && MediaUtils.inAppReviewEnabled) {
            // Request the in-app review flow.
            InAppReviewHelper helper = reviewManager.helper;
            AppLogger logger = InAppReviewHelper.logger;
            logger.info("requestInAppReview (%s)", helper.packageName);
            ReviewTask task;
            // Without a service connection, a task is created and given an InAppReviewException
            // with code -1; otherwise the connection runs an InAppReviewCallback and the
            // completion helper supplies the task. Both paths end with the same
            // OnReviewCompleteListener on that task.
            if (helper.serviceConnection == null) {
                logger.error("Play Store app is either not installed or not the official version");
                InAppReviewException exception = new InAppReviewException(-1);
                task = new ReviewTask<>();
                task.setException(exception);
            } else {
                TaskCompletionHelper completion = new TaskCompletionHelper();
                helper.serviceConnection.execute(new InAppReviewCallback(helper, completion, completion), completion);
                task = completion.task;
            }
            task.addOnCompleteListener(new OnReviewCompleteListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing the registerReceiver call in onCreate.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }


    /**
     * Label and open button follow the source. "Savestatus" keeps the label's space with INVISIBLE
     * but removes the open button with GONE; an unknown appName leaves both unchanged.
     */
    public void updateWhatsAppTypeLabel() {
        if (MediaUtils.appName.equalsIgnoreCase("WhatsApp")) {
            whatsAppTypeLayout.setVisibility(LinearLayout.VISIBLE);
            openWhatsAppButton.setVisibility(ImageView.VISIBLE);
            whatsAppTypeText.setText(R.string.whatsapp);
        } else if (MediaUtils.appName.equalsIgnoreCase("BWhatsApp")) {
            whatsAppTypeLayout.setVisibility(LinearLayout.VISIBLE);
            openWhatsAppButton.setVisibility(ImageView.VISIBLE);
            whatsAppTypeText.setText(R.string.business_whatsapp);
        } else if (MediaUtils.appName.equalsIgnoreCase("Savestatus")) {
            whatsAppTypeLayout.setVisibility(View.INVISIBLE);
            openWhatsAppButton.setVisibility(ImageView.GONE);
            whatsAppTypeText.setText(R.string.save_status);
        }
    }

    /**
     * The download icon goes with the two sources that save and the delete icon with every other
     * value, the same split the save/delete button uses to choose its action.
     */
    public final void updateSaveIcon() {
        if (MediaUtils.appName.equalsIgnoreCase("WhatsApp") || MediaUtils.appName.equalsIgnoreCase("BWhatsApp")) {
            saveDeleteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fluent_arrow_download_24_filled));
        } else {
            saveDeleteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fluent_delete_24_regular));
        }
    }

    /**
     * Decides between the access panel and the pager. "Savestatus" always gets the pager. For the
     * other two, the pager is built when the status folder is missing or its flag is stored;
     * otherwise the panel stays and the pager is not built. Each branch that builds the pager
     * creates a new adapter.
     */
    public final void updatePermissionState() {
        if (MediaUtils.appName.equals("Savestatus")) {
            setPermissionVisible(false);
            setupViewPager(false);
            return;
        }
        if (MediaUtils.hasStatusFolder(MediaUtils.appName.equals("WhatsApp"))) {
            boolean notGranted;
            if (MediaUtils.appName.equals("WhatsApp")) {
                // An empty or absent flag means access not granted; the picker callback writes
                // "yes".
                notGranted = PrefsHelper.getPrefs().preferences.getString("wa_Permission", "").equals("");
            } else {
                notGranted = PrefsHelper.getPrefs().preferences.getString("bwa_Permission", "").equals("");
            }

            if (notGranted) {
                setPermissionVisible(true);
                // The message and the Allow button depend on whether the matching package is
                // installed: without it there is nothing to grant, so the button is hidden and a
                // not-installed message appears.
                if (MediaUtils.appName.equals("WhatsApp")) {
                    boolean isWhatsAppInstalled = false;
                    PackageManager packageManager = getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) { }

                    if (isWhatsAppInstalled) {
                        permissionText.setText(getString(R.string.storage_permission));
                        allowButton.setVisibility(View.VISIBLE);
                    } else {
                        permissionText.setText(getString(R.string.whatup_not_install));
                        allowButton.setVisibility(View.GONE);
                    }
                }

                // The same check for "BWhatsApp", with package "com.whatsapp.w4b" and its own
                // strings.
                if (MediaUtils.appName.equals("BWhatsApp")) {
                    boolean isWhatsAppInstalled = false;
                    PackageManager packageManager = getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e3) {}
                    if (isWhatsAppInstalled) {
                        permissionText.setText(getString(R.string.storage_permission_bwa));
                        allowButton.setVisibility(View.VISIBLE);
                    } else {
                        permissionText.setText(getString(R.string.bwhatup_not_install));
                        allowButton.setVisibility(View.GONE);
                    }
                }
            } else {
                setPermissionVisible(false);
                setupViewPager(false);
            }
        } else {
            setPermissionVisible(false);
            setupViewPager(false);
        }
    }

    /**
     * A new adapter replaces the old one on every call, so the pages and currentFragment follow
     * the current appName; the page change listener is set, and another tab listener is added on
     * each call.
     */
    public final void setupViewPager(boolean z) {
        this.sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(this.sectionsPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        MainTabSelectListener tabSelectListener = new MainTabSelectListener(this);
        tabs.addOnTabSelectedListener(tabSelectListener);
    }

    /**
     * The panel and the pager with its tabs are shown in turn: exactly one of the two is visible.
     */
    public void setPermissionVisible(boolean visible) {
        permissionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        tabs.setVisibility(visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Page 0 is always images and page 1 always videos. currentFragment is set to the image
     * fragment. appName must be one of the three handled values, since the page count below is
     * fixed at two.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments built here, in page order; instantiateItem swaps in restored instances at
         * their index.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        /**
         * Page titles kept in step with fragments, index for index: 0 "Image", 1 "Video".
         */
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fragmentManager, AdViewListener listener) {
            super(fragmentManager);
            Log.e("SectionsPagerAdapter => ", "SectionsPagerAdapter => " + MediaUtils.appName);
            // Both status sources use the same status fragments, and the saved source uses the
            // saved ones; each fragment receives the listener passed in, which is this activity.
            if (MediaUtils.appName.equalsIgnoreCase("WhatsApp") || MediaUtils.appName.equalsIgnoreCase("BWhatsApp")) {
                this.fragments.clear();
                MainActivity.this.currentFragment = new StatusImagesFragment(listener);
                this.fragments.add(MainActivity.this.currentFragment);
                this.titles.add("Image");
                this.fragments.add(new StatusVideosFragment(listener));
                this.titles.add("Video");
            } else if (MediaUtils.appName.equalsIgnoreCase("Savestatus")) {
                this.fragments.clear();
                MainActivity.this.currentFragment = new SavedImagesFragment(listener);
                this.fragments.add(MainActivity.this.currentFragment);
                this.titles.add("Image");
                this.fragments.add(new SavedVideosFragment(listener));
                this.titles.add("Video");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * A page restored with the activity takes the place of the fragment made for it, here and
         * in currentFragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // List.set returns the element it replaced. If that was currentFragment,
            // currentFragment follows to the instance the FragmentManager returned; after a
            // restore of page 0, both slot 0 and currentFragment point to the restored fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (MainActivity.this.currentFragment == this.fragments.set(position, fragment)) {
                MainActivity.this.currentFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then ends multi selection, and only then asks about
        // exiting.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (MediaUtils.multiSelectionMode) {
            clearSelection();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.rate_us));
            builder.setMessage(getString(R.string.exit_message_app));
            builder.setCancelable(true);
            MainExitClickListener mainExitClickListener = new MainExitClickListener(this);
            builder.setPositiveButton("Exit", mainExitClickListener);
            MainCancelClickListener mainCancelClickListener = new MainCancelClickListener(this);
            // The negative button carries the rate text and MainCancelClickListener; the positive
            // one exits through MainExitClickListener.
            builder.setNegativeButton("Rate As", mainCancelClickListener);
            builder.create().show();
        }
    }

    /**
     * Uses a market URI with this package name; when no app handles it, the
     * ActivityNotFoundException is dropped and nothing happens.
     */
    public static void openRateUs(MainActivity activity) {
        String appId = activity.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) { }
    }

    @SuppressLint("SetTextI18n")
    public void updateCountText(int num, int total) {
        // Shows selected over total: 3 of 10 reads "3 / 10".
        titleText.setText(num + " / " + total);
    }

    /**
     * The icon is refreshed first; then, for the status sources, the adapter of the current page
     * takes the selectAll flag, and for the saved source the current page reloads its list.
     */
    public void refreshFragmentSelection() {
        updateSaveIcon();
        if (MediaUtils.appName.equalsIgnoreCase("WhatsApp") || MediaUtils.appName.equalsIgnoreCase("BWhatsApp")) {
            if (viewPager.getCurrentItem() == 0) {
                ((StatusImagesFragment) currentFragment).adapter.setAllSelected(MediaUtils.selectAll);
            } else {
                ((StatusVideosFragment) currentFragment).adapter.setAllSelected(MediaUtils.selectAll);
            }
        } else if (MediaUtils.appName.equalsIgnoreCase("Savestatus")) {
            if (viewPager.getCurrentItem() == 0) {
                ((SavedImagesFragment) currentFragment).refreshList();
            } else {
                ((SavedVideosFragment) currentFragment).refreshList();
            }
        }
    }

    /**
     * selectAll also acts as the toolbar switch: true shows the selection bar, false shows the
     * tabs. The count, total and list are stored before the text is updated.
     */
    public void setSelectionState(boolean selectAll, int selectCount, int totalCount, ArrayList<String> selectedItem) {
        MediaUtils.selectAll = selectAll;
        MediaUtils.selectedCount = selectCount;
        this.totalCount = totalCount;
        this.selectedItems = selectedItem;
        updateCountText(selectCount, totalCount);
        setMultiSelectionMode(selectAll);
    }

    /**
     * Resets the count to 0, hides the toolbar and shows "0 / total"; the adapters are refreshed
     * only when selectAll was true, and selectAll is cleared first so the refresh deselects them.
     */
    public void clearSelection() {
        MediaUtils.selectedCount = 0;
        setMultiSelectionMode(false);
        updateCountText(MediaUtils.selectedCount, totalCount);
        Log.e("select", MediaUtils.selectAll + "");
        if (MediaUtils.selectAll) {
            MediaUtils.selectAll = false;
            refreshFragmentSelection();
        }
    }

    /**
     * The static flag is what onBackPressed checks; the selection bar and the tab bar replace each
     * other.
     */
    public void setMultiSelectionMode(boolean enabled) {
        MediaUtils.multiSelectionMode = enabled;
        if (enabled) {
            multiSelectionView.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.GONE);
        } else {
            multiSelectionView.setVisibility(View.GONE);
            tabBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkDisconnected() {
        // Without a network, the promo frame is hidden and every view in the ad container is
        // removed.
        qurekaFrame.setVisibility(View.GONE);
        adContainer.removeAllViews();
    }

    @Override
    public void onNetworkConnected() {
        // Does nothing when ads are inactive. An empty qurekaUrl hides the frame; otherwise the
        // drawable named "qurekac" plus the index is looked up by name, so index 2 loads
        // "qurekac2".
        if (MediaUtils.isAdsActive(this)) {
            if (MediaUtils.qurekaUrl.equals("")) {
                qurekaFrame.setVisibility(View.GONE);
            } else {
                // Disk and memory caching are both skipped, so Glide loads the image from the
                // resource every time.
                Glide.with(this).load(getResources().getIdentifier("qurekac" + MediaUtils.qurekaImageIndex, "drawable", getPackageName())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(qurekaImage);
                qurekaFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With ads enabled the action waits for the interstitial to close or fail. Otherwise it runs at
     * once. Either way handleMenuAction runs exactly once per call.
     */
    public void runPendingAction() {
        if (MediaUtils.isAdsActive(this) ) {
            ((StatusSaverApp) getApplication()).showInterstitialIfDue(this, new StatusSaverApp.AdCallback() {
                @Override
                public void onContinue() {
                    handleMenuAction();
                }
                @Override
                public void onError() {
                    handleMenuAction();
                }
            });
        } else {
            handleMenuAction();
        }
    }

    public void handleMenuAction() {
        // Cases are matched by exact, case-sensitive string equality; an unknown or empty key does
        // nothing.
        switch (this.pendingAction) {
            case "WhatsAppOpen":
                // For "WhatsApp" with the package installed, it launches and returns; a null
                // launch intent or an exception also returns, with no toast.
                if ((MediaUtils.appName.equals("WhatsApp"))) {
                    Intent launchIntent;
                    boolean isWhatsAppInstalled = false;
                    PackageManager packageManager = getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) { }

                    if (isWhatsAppInstalled) {
                        try {
                            launchIntent = packageManager.getLaunchIntentForPackage("com.whatsapp");
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher activity.
                            if (launchIntent == null) {
                                return;
                            }
                            launchIntent.addCategory("android.intent.category.LAUNCHER");
                            startActivity(launchIntent);
                            return;
                        } catch (Exception e1) {
                            return;
                        }
                    }
                }

                // The same steps for "BWhatsApp" with package "com.whatsapp.w4b".
                if ((MediaUtils.appName.equals("BWhatsApp")))  {
                    Intent launchIntent;
                    boolean isWhatsAppInstalled = false;
                    PackageManager packageManager = getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e2) { }
                    if (isWhatsAppInstalled) {
                        try {
                            launchIntent = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b");
                            if (launchIntent == null) {
                                return;
                            }
                            launchIntent.addCategory("android.intent.category.LAUNCHER");
                            startActivity(launchIntent);
                            return;
                        } catch (Exception e3) {
                            return;
                        }
                    }
                }

                // Reached only when the package is missing or appName is neither value; any
                // appName other than "WhatsApp" gets the business not-installed text.
                MediaUtils.showToast(MediaUtils.appName.equals("WhatsApp") ? getString(R.string.whatup_not_install) : getString(R.string.bwhatup_not_install), MainActivity.this);
                break;
            case "WebviewClick":
                // The chat screen opens only with a network; otherwise a toast appears.
                if (MediaUtils.isNetworkConnected(this)) {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                else {
                    MediaUtils.showToast("No Internet", MainActivity.this);
                }
                break;
            case "directMesClick":
                startActivity(new Intent(this, DirectMessageActivity.class));
                break;
            case "saveStatusClick":
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Switching source resets the shared selection statics and the list before
                // updatePermissionState, so the new adapter and its fragments start with nothing
                // selected.
                MediaUtils.appName = "Savestatus";
                MediaUtils.selectedCount = 0;
                MediaUtils.selectAll = false;
                MediaUtils.multiSelectionMode = false;
                selectedItems = new ArrayList<>();
                setMultiSelectionMode(false);
                updateWhatsAppTypeLabel();
                updateSaveIcon();
                updatePermissionState();
                // Both the pager and the tab strip are moved to index 0, so the new source opens
                // on its image page.
                viewPager.setCurrentItem(0);
                tabs.getTabAt(0).select();
                break;
            case "businessWhatupClick":
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Same reset sequence as above, for "BWhatsApp".
                MediaUtils.appName = "BWhatsApp";
                MediaUtils.selectedCount = 0;
                MediaUtils.selectAll = false;
                MediaUtils.multiSelectionMode = false;
                selectedItems = new ArrayList<>();
                setMultiSelectionMode(false);
                updateWhatsAppTypeLabel();
                updateSaveIcon();
                updatePermissionState();
                viewPager.setCurrentItem(0);
                tabs.getTabAt(0).select();
                break;
            case "noramlWhatupClick":
                drawerLayout.closeDrawer(Gravity.LEFT);
                // Same reset sequence as above, for "WhatsApp".
                MediaUtils.appName = "WhatsApp";
                MediaUtils.selectedCount = 0;
                MediaUtils.selectAll = false;
                MediaUtils.multiSelectionMode = false;
                selectedItems = new ArrayList<>();
                setMultiSelectionMode(false);
                updateWhatsAppTypeLabel();
                updateSaveIcon();
                updatePermissionState();
                viewPager.setCurrentItem(0);
                tabs.getTabAt(0).select();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results under the two request codes only. A save result refreshes the status adapters of
        // the current fragment, and a delete result reloads the saved lists.
        if (requestCode == imageSaveRequestCode && resultCode == RESULT_OK) {
            if (intent != null) {
                try {
                    // A missing flag extra counts as true. A missing fileType makes getStringExtra
                    // return null, and the call on it throws; the catch below prints the trace and
                    // the screen is left as is.
                    if (intent.getBooleanExtra("imageSaveFlagValue", true) && intent.getStringExtra("fileType").equalsIgnoreCase("image")) {
                        ((StatusImagesFragment) currentFragment).adapter.setAllSelected(MediaUtils.selectAll);

                    } else if (intent.getBooleanExtra("imageSaveFlagValue", true) && intent.getStringExtra("fileType").equalsIgnoreCase("video")) {
                        ((StatusVideosFragment) currentFragment).adapter.setAllSelected(MediaUtils.selectAll);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == imageDeleteRequestCode && resultCode == RESULT_OK) {
            if (intent != null) {
                try {
                    // The same checks for delete results, casting to the saved fragment types
                    // instead.
                    if (intent.getBooleanExtra("imageDeleteFlagValue", true) && intent.getStringExtra("fileType").equalsIgnoreCase("image")) {
                        ((SavedImagesFragment) currentFragment).refreshList();
                    } else if (intent.getBooleanExtra("imageDeleteFlagValue", true) && intent.getStringExtra("fileType").equalsIgnoreCase("video")) {
                        ((SavedVideosFragment) currentFragment).refreshList();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        }
    }
}
