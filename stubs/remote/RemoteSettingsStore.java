// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package remote;

import java.util.HashMap;
import java.util.Map;

/** Remote config instances by namespace. */
public class RemoteSettingsStore {
    public final Map<String, RemoteSettings> instances = new HashMap<>();

    public synchronized RemoteSettings get(String namespace) {
        RemoteSettings settings = instances.get(namespace);
        if (settings == null) instances.put(namespace, settings = new RemoteSettings());
        return settings;
    }
}
