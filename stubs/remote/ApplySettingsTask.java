// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package remote;

import java.util.concurrent.Callable;

/** Applies fetch settings to a remote config. */
public class ApplySettingsTask implements Callable<Void> {
    public final RemoteSettings config;
    public final FetchSettings settings;

    public ApplySettingsTask(RemoteSettings config, FetchSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
