// Stand-in for the Play in-app review library: there is no Play Store service here, so every request fails with -1.
package logging;

import android.util.Log;

/** Logs with a tag and format arguments. */
public class AppLogger {
    public final String tag;

    public AppLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
