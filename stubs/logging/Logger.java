// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package logging;

import android.util.Log;

/** The SDK's debug log. */
public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
