// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.content.Context;

import com.greedygame.core.AppConfig;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.UnitConfig;

/**
 * Loads an ad through a partner network and tells its listeners. No partner network is reachable
 * here, so every load reports no fill.
 */
public abstract class MediationBase {
    public static final Map<String, MediationBase> instances = new ConcurrentHashMap<>();
    public final Builder builder;
    public List<MediationEventListener> listeners = new ArrayList<>();

    public MediationBase(Builder builder) {
        this.builder = builder;
        listeners.add(builder.mediationListener);
    }

    public static String keyOf(Ad ad) {
        return ad.sessionId + "_" + (ad.v == null ? "" : ad.v.name);
    }

    public void load() {
        for (MediationEventListener listener : listeners) listener.onError(builder.partner.name + ": no fill");
    }

    public static class Builder {
        public final Context context;
        public AdContainer adContainer;
        public Partner partner;
        public AppConfig appConfig;
        public NoOpAdListener settings;
        public String basePath;
        public AssetManager assetManager;
        public MediationEventListener mediationListener;
        public MediationListener listener;
        public UnitConfig unitConfig;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
