// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package da;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Reads config values: c is the active store, d the defaults. */
public class k_2 {
    public final Map<String, String> c = new HashMap<>();
    public final Map<String, String> d = new HashMap<>();

    public static String d(Map<String, String> store, String key) {
        return store.get(key);
    }

    public static Map<String, String> b(Map<String, String> store) {
        return store;
    }

    /** Tells listeners that a value was read; none here. */
    public void a(String key, Map<String, String> store) {
    }

    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
