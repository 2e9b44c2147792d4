// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package d8;

import android.content.Context;

import appservices.ServiceRegistry;

/** The app registry under its other name: e initialises it, b gets it, a checks it, d its services. */
public class d_2 extends ServiceRegistry {
    public final appservices.Components d = components;

    public d_2(Context context) {
        super(context);
    }

    public static d_2 e(Context context) {
        if (instance == null) instance = new d_2(context);
        return (d_2) instance;
    }

    public static d_2 b() {
        return (d_2) getInstance();
    }

    public void a() {
        ensureActive();
    }
}
