/*
 * Collects status images and videos from the messaging app's storage, saves chosen items into a
 * TestingStatus gallery folder, and shares, deletes or previews them. Listing goes through
 * getStatusList or getStatusFiles. Each one chooses between direct File access and a stored
 * document-tree URI, depending on the OS level and on whether the scoped Android/media status
 * folder exists. saveFiles then sends each entry either to a MediaStore insert (saveImage or
 * saveVideo, both guarded by existsInMediaStore) or to a plain file copy (copyToTestingFolder).
 * Public static fields hold mutable state shared through the class, and appName in particular
 * decides which folder hasStatusFolder checks in saveFiles, shareMedia and shareMultiple.
 */
package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.StatusSaverApp;

import androidx.documentfile.provider.DocumentFile;

import prefs.PrefsHelper;
import k4.f_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaUtils {

    /**
     * saveFiles compares this with "WhatsApp" ignoring case, while shareMedia and shareMultiple
     * compare it exactly; any other value makes them check the com.whatsapp.w4b folder.
     * getStatusList takes a parameter of the same name that shadows this field and tests it
     * against "Normal" instead.
     */
    public static String appName = "WhatsApp";


    public static boolean inAppReviewEnabled = false;

    public static boolean skipGreedyGameBanner = false;
    public static boolean selectAll = false;
    public static boolean multiSelectionMode = false;
    public static boolean hasStoragePermission = false;

    //for Ads
    public static boolean adsEnabled = true;
    public static boolean appOpenEnabled = true;
    public static boolean useGreedyGame = false;
    public static boolean interstitialShown = false;
    public static String qurekaImageIndex = "a";
    public static String qurekaUrl = "https ://156.live.qureka.com";
    public static int selectedCount = 0;
    public static int adIntervalSeconds = 50;

    public static String adAppId = "YOUR_ADMOB_APP_ID";
    public static String adUnitBanner = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String adUnitNative = "YOUR_NATIVE_AD_UNIT_ID";
    public static String appOpenAdId = "YOUR_REWARDED_AD_UNIT_ID";



    /***********
     * Android 10 support
     ********************/
    public static boolean hasStatusFolder(boolean isWhatsApp) {
        // True only when the scoped .Statuses folder exists under external storage: the
        // com.whatsapp folder for true, the com.whatsapp.w4b folder for false. Below API 29
        // nothing is checked and the result is false, and an exception while building or checking
        // the path also gives false, so callers read false as "use the legacy location".
        boolean isStatusAvailable = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = "";
                if (isWhatsApp) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

                } else {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                }

                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStatusAvailable;
    }

    /**
     * Returns .jpg paths when type equals "image" ignoring case, otherwise .gif and .mp4 paths.
     * The files come from this app's saved-copy folders, not from the source status folders: the
     * scoped-folder check only decides which saved folders are listed.
     */
    public static ArrayList<String> getStatusFiles(String type) {

        File[] fileArr;

        ArrayList<String> imageList  = new ArrayList<String>();
        ArrayList<String> videoList  = new ArrayList<String>();

        // Stays false below API 29, so the legacy branch further down runs there, and also on API
        // 29+ when neither scoped status folder exists.
        boolean isStatusAvailable = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                String path = "";
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";


                File file = new File(path);

                if(file.exists()) {
                    isStatusAvailable = true;
                } else {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                    file = new File(path);

                    if(file.exists()) {
                        isStatusAvailable = true;
                    } else {
                        isStatusAvailable = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When a scoped status folder exists, saved copies live in two subfolders of
        // Pictures/TestingStatus, WhatsApp and BWhatsApp, the same RELATIVE_PATH values that
        // saveImage and saveVideo write to.
        if(isStatusAvailable) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/TestingStatus/WhatsApp/");
            if(!file.exists()) {
                file.mkdir();
            }

            File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/TestingStatus/WhatsApp/");
            if(!file1.exists()) {
                file1.mkdir();
            }

            // file and file1 name the same folder, so distinct leaves one entry per file. If
            // either listing is null, for example because the folder could not be created,
            // concatDistinct returns an empty array.
            File[] arrF = MediaUtils.concatDistinct(file.listFiles(), file1.listFiles());



            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/TestingStatus/BWhatsApp/");
            if(!file2.exists()) {
                file2.mkdir();
            }

            File file3 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/TestingStatus/BWhatsApp/");
            if(!file3.exists()) {
                file3.mkdir();
            }

            File[] arrF1 = MediaUtils.concatDistinct(file2.listFiles(), file3.listFiles());

            // Equality is by path, so a.jpg in WhatsApp and a.jpg in BWhatsApp stay as two
            // entries. An empty array from one half keeps the other half, since only null empties
            // the result.
            fileArr = MediaUtils.concatDistinct(arrF, arrF1);

        } else {

            // Legacy location under the storage root, the same folder that copyToTestingFolder
            // writes into.
            File testFile = new File(Environment.getExternalStorageDirectory().toString()+"/TestingStatus");
            if(!testFile.exists()) {
                testFile.mkdirs();
            }

            fileArr = testFile.listFiles();
        }

        // listFiles gives null when the folder cannot be read. The suffix tests are
        // case-sensitive, so "IMG.JPG" is skipped, as are subfolders and other extensions; .gif
        // counts as video.
        if (fileArr != null) {
            for (File file4 : fileArr) {
                if (file4.getName().endsWith(".jpg")) {
                    if (!imageList.contains(file4)) {
                        imageList.add(file4.getAbsolutePath());
                    }
                } else if (file4.getName().endsWith(".gif") || file4.getName().endsWith(".mp4")) {
                    if (!videoList.contains(file4)) {
                        videoList.add(file4.getAbsolutePath());
                    }
                }
            }

        }

        // Any type other than "image" (ignoring case), including a misspelling, returns the video
        // list. A null type throws NullPointerException.
        if (type.equalsIgnoreCase("image")) {
            return imageList;
        } else
            return videoList;
    }


    /**
     * Joins two arrays and drops duplicates by File.equals, which compares paths. A null for
     * either input returns an empty array even when the other has entries: (null, [a]) gives [].
     * The stream calls need API 24, which the annotation silences.
     */
    @SuppressLint("NewApi")
    public static File[] concatDistinct(File[] arr1, File[] arr2) {

        if (arr1 == null) return new File[0];
        if (arr2 == null) return new File[0];

        File[] result = new File[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, result, 0, arr1.length);
        System.arraycopy(arr2, 0, result, arr1.length, arr2.length);

        // distinct keeps the first occurrence and the original order: [a, b] plus [b, c] gives [a,
        // b, c].
        return Arrays.stream(result).distinct().toArray(File[]::new);
    }

    /**
     * appName "Normal" selects com.whatsapp and any other value selects com.whatsapp.w4b; name
     * "image" (ignoring case) picks .jpg results, and anything else picks .gif/.mp4. On API 29+
     * with the scoped folder present, entries come from a stored document-tree URI and are
     * returned as content-URI strings; otherwise they are absolute file paths. An exception is
     * logged, and the lists collected up to that point are returned.
     */
    public static ArrayList<String> getStatusList(Context mContext, String appName,String name) {

        ArrayList<String> imageList  = new ArrayList<String>();
        ArrayList<String> videoList  = new ArrayList<String>();

        try {

            

            File file;
            if (appName.equals("Normal")) {

                // Uses the scoped Android/media path when it exists, otherwise the older path
                // directly under the storage root.
                String path = hasStatusFolder(true) ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses" :
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
                file = new File(path);
            } else {

                String path = hasStatusFolder(false) ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses" :
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
                file = new File(path);
            }

            // The mkdirs result is ignored. If creation fails, listFiles below returns null and
            // the lists stay empty.
            if (!file.exists()) {
                file.mkdirs();
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean status = MediaUtils.hasStatusFolder(appName.equals("Normal"));

                if (status) {
                    String uri = "";
                    if (appName.equals("Normal")) {
                        // The key must hold a tree URI that was granted and saved earlier. Without
                        // a usable one, the calls below fail and the catch block returns the lists
                        // as they stand.
                        uri = PrefsHelper.getPrefs().preferences.getString("wa_uri", "");
                    } else {
                        uri = PrefsHelper.getPrefs().preferences.getString("bwa_uri", "");
                    }

                    Uri mUri = Uri.parse(uri);

                    DocumentFile rootEntry = DocumentFile.fromTreeUri(mContext, mUri);


                    DocumentFile[] childFiles = rootEntry.listFiles(); // this should be an array of either folders or files

                    for (DocumentFile child : childFiles) {

                        // The suffix test is case-sensitive. The stored string is the full content
                        // URI, which saveFiles later turns back into a Uri with Uri.parse.
                        if (child.getUri().getPath().endsWith(".jpg")) {
                            if (!imageList.contains(child)) {
                                imageList.add(String.valueOf(child.getUri()));
                            }
                        } else if (child.getUri().getPath().endsWith(".gif") || child.getUri().getPath().endsWith(".mp4")) {
                            if (!videoList.contains(child)) {
                                videoList.add(String.valueOf(child.getUri()));
                            }
                        }
                    }
                } else {
                    // Reached on API 29+ when the scoped folder is absent, so file here is the
                    // legacy path chosen above.
                    File[] fileArr2 = file.listFiles();

                    if (fileArr2 != null) {
                        for (File file3 : fileArr2) {
                            if (file3.getName().endsWith(".jpg")) {
                                if (!imageList.contains(file3)) {
                                    imageList.add(file3.getAbsolutePath());
                                }
                            } else if (file3.getName().endsWith(".gif") || file3.getName().endsWith(".mp4")) {
                                if (!videoList.contains(file3)) {
                                    videoList.add(file3.getAbsolutePath());
                                }
                            }
                        }
                    }
                }

            } else {
                File[] fileArr1 = file.listFiles();

                if (fileArr1 != null) {
                    for (File file2 : fileArr1) {
                        if (file2.getName().endsWith(".jpg")) {
                            if (!imageList.contains(file2)) {
                                imageList.add(file2.getAbsolutePath());
                            }
                        } else if (file2.getName().endsWith(".gif") || file2.getName().endsWith(".mp4")) {
                            if (!videoList.contains(file2)) {
                                videoList.add(file2.getAbsolutePath());
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in getStatusFiles, any name other than "image" ignoring case returns the video list.
        if (name.equalsIgnoreCase("image")) {
            return imageList;
        } else
            return videoList;
    }

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected;
        // getActiveNetworkInfo is queried twice.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed or not
            // visible to this app, which maps to false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAdsActive(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs the same connectivity test as isNetworkConnected, additionally gated by adsEnabled,
        // and logs the flag at error level on every call.
        Log.e("StatusSaver_isAdsActive", ""+adsEnabled);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected() && adsEnabled;
    }

    public static f_2 getAdSize(Activity activity, View view) {
        // Turns the view's width from pixels into density-independent units, falling back to the
        // full screen width while the view is not laid out (width 0). Example: width 0, screen
        // 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, which the cast truncates to 392, then
        // passed with the activity to f_2.a.
        WindowManager wm = activity.getWindowManager();
        Display dp = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        dp.getMetrics(dm);
        float density = dm.density;
        float widthPx = view.getWidth();
        int width = (int) ((widthPx == 0.0f ? dm.widthPixels : widthPx) / density);
        return f_2.a(activity, width);
    }

    // Loads the file path or the content uri into the view; the listener gets the layout
    public static void loadImageInto(Context context, boolean fromUri, File file, Uri uri, ImageView view, RelativeLayout layout) {
        RequestManager requestManager = Glide.with(context);
        // file is read only when fromUri is false and uri only when it is true, so the unused
        // argument may be null.
        Object model = !fromUri ? file.getPath() : uri;
        PreviewLoadListener listener = new PreviewLoadListener(layout);
        requestManager.load(model).addListener(listener).into(view);
    }

    public static void copyToTestingFolder(String path) throws IOException {
        File source = new File(path);
        // File collapses the doubled slash, so this names TestingStatus under the storage root.
        // The copy keeps the source's name and replaces an earlier copy with that name.
        File desc = new File(Environment.getExternalStorageDirectory().toString()+"//TestingStatus", source.getName());

        if (!desc.getParentFile().exists()) {
            desc.getParentFile().mkdirs();
        }

        if (!desc.exists()) {
            desc.createNewFile();
        }


        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(desc).getChannel();

            // Copies the whole source from position 0. Open, copy and close errors reach the
            // caller, and a copy left empty or partly written is removed.
            dst.transferFrom(src, 0, src.size());

            // The media-scan broadcast is sent only after a complete transfer, so the gallery
            // indexes the finished file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(desc);
            mediaScanIntent.setData(contentUri);
            StatusSaverApp.appContext.sendBroadcast(mediaScanIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing was written yet: only a new, empty copy goes, an earlier one stays.
            if (desc.length() == 0) desc.delete();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            desc.delete();
            throw e;
        } finally {

            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }

    }



    public static void saveFiles(Context context, int fileType, String screenName, ArrayList<String> list)
            throws IOException {
        // When the scoped folder for appName exists, fileType 0 decodes each entry to a bitmap for
        // saveImage, and any other fileType streams it through saveVideo; both run only on API
        // 29+, and screenName picks the WhatsApp or BWhatsApp subfolder. Without the folder, each
        // entry is a plain path copied by copyToTestingFolder. A false return from saveImage or
        // saveVideo, such as for a duplicate, only shows a toast.
        if (hasStatusFolder(appName.equalsIgnoreCase("WhatsApp"))) {
            if (fileType == 0) {
                // An empty list reaches the else branch, where get(0) throws
                // IndexOutOfBoundsException to the caller; any non-empty list goes through the
                // loop.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {

                        Uri iUri = Uri.parse(list.get(i));
                        // getName takes the text after the last slash of the decoded URI path,
                        // which becomes the saved display name, e.g. ".../.Statuses/abc.jpg" gives
                        // "abc.jpg".
                        File imgFile = new  File(iUri.getPath());
                        Bitmap bitmap = decodeBitmapFromUri(context, iUri);
                        // A file that cannot be read or decoded fails the save before anything is inserted.
                        if (bitmap == null) throw new IOException(imgFile.getName() + " cannot be read");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveImage(context, imgFile.getName(), bitmap, screenName);
                        }
                    }

                } else {
                    Uri iUri = Uri.parse(list.get(0));
                    File imgFile = new  File(iUri.getPath());
                    Bitmap bitmap = decodeBitmapFromUri(context, iUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImage(context, imgFile.getName(), bitmap, screenName);
                    }
                }
            } else {
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Uri iUri = Uri.parse(list.get(i));
                        File imgFile = new  File(iUri.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Videos are copied byte for byte from the source URI, not decoded.
                            saveVideo(context, iUri, imgFile.getName(), screenName);
                        }

                    }
                    }
                } else {
                    Uri iUri = Uri.parse(list.get(0));
                    File imgFile = new  File(iUri.getPath());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            saveVideo(context, iUri, imgFile.getName(), screenName);

                        }

                }
            }

        } else {

            // Entries here are file-system paths. A failed copy throws and ends the loop, and
            // copies already made stay in place.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {

                    copyToTestingFolder(list.get(i));
                }
            } else {

                copyToTestingFolder(list.get(0));
            }
        }
    }

    /**
     * Matches RELATIVE_PATH and DISPLAY_NAME with LIKE and % on both sides, then confirms by
     * exact, case-sensitive equality of the display name. LIKE alone would also match "xabc.jpg"
     * or "ABC.jpg" for "abc.jpg", and it treats "_" as a wildcard. Only rows this app can see
     * through MediaStore are counted.
     */
    public static boolean existsInMediaStore(Context applicationContext,String relativeLocation, String fileName,boolean isImages) {
        boolean exists = false;

        int existsCount = 0;

        String[] projection = new String[]{
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.RELATIVE_PATH
        };



        // Uses API 29 constants. In this class it is reached only through saveImage and saveVideo,
        // which saveFiles calls only on API 29+.
        Uri contentUri = isImages ?
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

        String selection = MediaStore.MediaColumns.RELATIVE_PATH + " like ? and " + MediaStore.MediaColumns.DISPLAY_NAME + " like ?";

        // DISPLAY_NAME is Name of the file
        String[] selectionArgs = new String[]{

                "%"+relativeLocation+"%", "%"+fileName+"%"
        };

        // content resolver and query method
        ContentResolver resolver = applicationContext.getContentResolver();
        Cursor imageCursor = resolver.query(contentUri,
                projection,
                selection,
                selectionArgs, null);

        // A null cursor or no rows leaves exists false.
        if (imageCursor != null) {

            Log.d("upisdk","cursor != null");

            if(imageCursor.getCount()>0){


                while (imageCursor.moveToNext()) {
                    if(fileName.equals(imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))))
                        existsCount++;
                }

                if(existsCount>0)
                    exists=true;


            }
            imageCursor.close();
        }


        return exists;
    }

    public static boolean saveImage(Context mContext, String imageName, Bitmap bitmap, String folderName) {
        // Writes the bitmap at quality 100 into a new MediaStore image row under
        // Pictures/TestingStatus/<dirName>/, as PNG when the name ends in "png" (any case) and
        // JPEG otherwise. folderName "WhatsApp" (ignoring case) selects WhatsApp, anything else
        // BWhatsApp. An existing name returns false with a toast and writes nothing; otherwise the
        // result is compress's return value, which is also returned after an IOException.
        String dirName = folderName.equalsIgnoreCase("WhatsApp") ? "WhatsApp" : "BWhatsApp";

        OutputStream outputStream;

        String finalName  = imageName;

        boolean b = false;
        try {
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, finalName);
            // The MIME subtype is the text after the first dot: "abc.jpg" gives "image/jpg" and
            // "a.b.png" gives "image/b". A name without a dot throws
            // ArrayIndexOutOfBoundsException, which the IOException catch does not handle, so it
            // reaches the caller.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + finalName.split("\\.")[1]);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/TestingStatus/" + dirName + "/");

            // The duplicate check runs before the insert, so an existing name leaves no new row.
            if(MediaUtils.existsInMediaStore(mContext,"Pictures/TestingStatus/" + dirName + "/",imageName,true)) {
               showToast(mContext.getString(R.string.file_already_save),mContext);
                return false;
            }

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(imageUri);
            b = bitmap.compress(finalName.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(imageUri);
            StatusSaverApp.appContext.sendBroadcast(mediaScanIntent);
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            return b;
        }

    }

    public static void showToast(String msg, Context context) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap decodeBitmapFromUri(Context ctx, Uri uri) {
        // Returns null when the stream cannot be opened or BitmapFactory cannot decode it;
        // saveFiles turns that null into an IOException.
        Bitmap bmp = null;
        try {
            InputStream input = ctx.getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public static boolean saveVideo(Context mContext, Uri sourceuri, String videoName, String folderName) {

        // Streams the source URI into a new MediaStore video row. The row is inserted with
        // IS_PENDING 1 so it stays hidden while half written, and is set back to 0 only after
        // every stream is closed. DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, the
        // units those columns use. Returns true only when the copy, update and broadcast all
        // finish.
        String dirName = folderName.equalsIgnoreCase("WhatsApp") ? "WhatsApp" : "BWhatsApp";


        String finalName =  videoName;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, "Pictures/TestingStatus/" + dirName + "/");
        values.put(MediaStore.Video.Media.TITLE,  videoName);
        values.put(MediaStore.Video.Media.DISPLAY_NAME,  videoName);
        // Same first-dot rule as saveImage: "abc.mp4" gives "video/mp4". A name without a dot
        // throws here, outside the try and before any row is inserted, so the exception reaches
        // the caller.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/" + finalName.split("\\.")[1]);
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());

        values.put(MediaStore.Video.Media.IS_PENDING, 1);


        ContentResolver resolver = mContext.getContentResolver();

        final Uri collection =
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);


        if(MediaUtils.existsInMediaStore(mContext,"Pictures/TestingStatus/" + dirName + "/", videoName,false)) {
            showToast(mContext.getString(R.string.file_already_save),mContext);
            return false;
        }

        Uri uriSavedVideo = resolver.insert(collection, values);

        ParcelFileDescriptor pfd = null;
        InputStream inputStream = null;
        try {

            pfd = mContext.getContentResolver().openFileDescriptor(uriSavedVideo, "w");

            FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());


            inputStream = mContext.getContentResolver().openInputStream(sourceuri);

            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream. Each pass writes only the bytes actually read: a
            // 20000-byte file takes passes of 8192, 8192 and 3616.
            while ((len = inputStream.read(buf)) > 0) {

                out.write(buf, 0, len);
            }

            out.close();
            inputStream.close();
            pfd.close();
            // Clearing values makes the update change only IS_PENDING; the second put overwrites
            // the same key with the same value.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            mContext.getContentResolver().update(uriSavedVideo, values, null, null);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = uriSavedVideo;
            mediaScanIntent.setData(contentUri);
            StatusSaverApp.appContext.sendBroadcast(mediaScanIntent);

            return true;
        } catch (Exception e) {
            // A failed copy closes what it opened and removes its unfinished row.
            try {
                if (inputStream != null) inputStream.close();
                if (pfd != null) pfd.close();
            } catch (IOException closeError) { }
            if (uriSavedVideo != null) resolver.delete(uriSavedVideo, null, null);

            Toast.makeText(mContext, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }

        return false;
    }

    public static String getStatusPath(boolean isWhatsApp) {
        // Gives the same folders hasStatusFolder checks, as paths relative to the storage root
        // with no leading slash.
        String path;
        if (isWhatsApp) {
            path = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        } else {
            path = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        }
        return path;
    }

    public static void deleteFiles(ArrayList<String> list) throws IOException {
        // Each existing path is deleted and every path in the loop gets a media-scan broadcast so
        // the gallery drops it. The delete result is ignored. An empty list reaches the else
        // branch, whose get(0) throws IndexOutOfBoundsException.
        if (list.size() > 0) {
            for (int l = 0; l < list.size(); l++) {
                File jFile = new File(list.get(l));
                if (jFile.exists()) {
                    jFile.delete();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(jFile));
                StatusSaverApp.appContext.sendBroadcast(intent);
            }

        } else {
            File jFile = new File(list.get(0));
            if (jFile.exists()) {
                jFile.delete();
               Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(jFile));
                StatusSaverApp.appContext.sendBroadcast(intent);
            }

        }
    }

    public static void shareMultiple(boolean testingStatus,List<String> list, Context mContext) {
        // When the scoped folder for appName exists, testingStatus true wraps each entry as a file
        // URI, and false parses it as a URI string such as those getStatusList returns. Without
        // that folder every entry is wrapped as a file URI. The cast works because paths is built
        // as an ArrayList.
        List<Uri> paths = new ArrayList<>();
        for (String mPath : list) {
            if (MediaUtils.hasStatusFolder(appName.equals("WhatsApp"))) {
                paths.add(testingStatus ? Uri.fromFile(new File(mPath)) : Uri.parse(mPath));
            } else {
                paths.add(Uri.fromFile(new File(mPath)));
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) paths);
        mContext.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public static void openWhatsAppChat(Context context, String number, String message) {
        // The chat link is limited to the com.whatsapp package. The message is URL-encoded as
        // UTF-8, so spaces become "+", and the number is inserted as given. If no activity there
        // resolves the intent nothing happens, and exceptions are only logged.
        try {

            PackageManager packageManager = context.getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);

            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(message, "UTF-8");
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareMedia(boolean testingStatus,String mPath, boolean isImage,Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        if (isImage) {
            intent.setType("image/*");
        } else {
            intent.setType("video/*");
        }
        String message = mContext.getString(R.string.share_message) + "\n\n" + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, message);


        if (MediaUtils.hasStatusFolder(appName.equals("WhatsApp"))) {
            intent.putExtra(Intent.EXTRA_STREAM, testingStatus ? Uri.fromFile(new File(mPath)) : Uri.parse(mPath));
        }else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mPath)));
        }
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.app_name)));
    }

}
