// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package appservices;

import android.content.Context;

/** The app registry: one per process, made by d8.d_2.e; components holds the services. */
public class ServiceRegistry {
    public static ServiceRegistry instance;
    public final Context context;
    public final Components components = new Components();
    public boolean deleted;

    public ServiceRegistry(Context context) {
        this.context = context;
        // This stub registers two fixed services, whereas the real Firebase app discovers its
        // components from registrars declared in the manifest.
        components.put(remote.RemoteSettingsStore.class, new remote.RemoteSettingsStore());
        components.put(k8.g_2.class, new k8.g_2());
    }

    public static ServiceRegistry getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }

    public void ensureActive() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }
}
