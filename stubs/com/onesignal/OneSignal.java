// Stand-in for the OneSignal push SDK: keeps the app id and log levels; nothing remote.
package com.onesignal;

import android.content.Context;

/** g is the log level, f the visual log level; B starts it with a context, Q sets the app id. */
public class OneSignal {
    public static int g;
    public static int f;
    public static Context context;
    public static String appId;

    public static void B(Context c) {
        context = c.getApplicationContext();
    }

    public static void Q(String id) {
        appId = id;
    }
}
