// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package remote;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Remote config. fetchAndActivate copies the backend's values into the active store; with no
 * backend (no server here) the fetch fails. Only a test puts values in the backend.
 */
public class RemoteSettings {
    public static Map<String, String> backend;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final da.k_2 g = new da.k_2();
    public FetchSettings settings;

    /**
     * Unlike Remote Config, this finishes its task before returning and ignores the minimum fetch
     * interval, copying the static backend map on every call.
     */
    public n6.i_2<Boolean> fetchAndActivate() {
        if (backend == null) return n6.i_2.failed(new java.io.IOException("The client is offline."));
        g.c.putAll(backend);
        return n6.i_2.succeeded(true);
    }
}
