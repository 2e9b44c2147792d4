/*
 * Opens the private preferences file StatusSaverPrefs, once per instance, and exposes it as a
 * field for direct reads and edits.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public class SharedPrefs {

    public final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("StatusSaverPrefs", Context.MODE_PRIVATE);
    }
}
