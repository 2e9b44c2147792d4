/*
 * Starts the app by hand under Robolectric and reports what it shows. Files from the folder named
 * by -Dstatuses are copied into the status folder before launch, so the first load of the list
 * already sees them. The method then prints the visible view tree with ids and texts. It lays out
 * the window at a fixed 1080×1920 and draws it into a bitmap saved as a PNG. A tiny bitmap is
 * touched first so native graphics start on the main thread.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorraro.saver.image.video.status.downloader.AppTestBase;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start command: Robolectric is the Android host. It copies the files of the folder
 * given as -Dstatuses into WhatsApp's status folder on the emulated storage, starts the launcher
 * the way Android does, lets the splash run, then prints the screen reached and what it shows and
 * writes it to target/screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Native graphics set up their JNI on the main thread first; set up first from one of
        // Glide's threads instead, they abort the process.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // When the property is unset or empty, nothing is copied and the app sees whatever the
        // storage already holds.
        String input = System.getProperty("statuses");
        if (input != null && !input.isEmpty()) {
            File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
            folder.mkdirs();
            // listFiles gives null when the path is not a readable folder; nothing is copied then.
            // A subfolder is copied only as an empty folder, and REPLACE_EXISTING lets repeated
            // runs overwrite earlier copies.
            File[] files = new File(input).listFiles();
            if (files != null) for (File file : files) {
                Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        System.out.println("Screen reached: " + main.getClass().getSimpleName());
        print(root, "  ");
        // Exact measure specs force the full 1080×1920 size, whatever default display the
        // emulation reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder is missing, opening
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level. An INVISIBLE or GONE
     * view is skipped together with all its children. A view with neither text nor an id is not
     * printed, but its children are still visited.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (!name.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
