// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.content.Context;

import com.greedygame.core.models.core.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import common.ProcessorCallback;
import network.Downloader;
import requests.AssetRequest;
import templates.AssetInterface;

/**
 * One session's template preparation: the processors waiting on it (listeners, by the session
 * id's hash), its state, and the downloads it makes for the template managers.
 */
public class TemplateManagerBridge implements AssetInterface {
    public static final Map<Integer, TemplateManagerBridge> bridges = new ConcurrentHashMap<>();
    public final Map<Integer, List<ProcessorCallback>> listeners = new ConcurrentHashMap<>();
    public final Context context;
    public final AssetManager assetManager;
    public final Ad ad;
    public final Partner partner;
    public final NativeMediatedAsset nativeAdAsset;
    public final String campaignBasePath;
    public final String sessionId;
    public TemplateState state = TemplateState.NOT_STARTED;

    public TemplateManagerBridge(Builder builder) {
        context = builder.context;
        assetManager = builder.assetManager;
        ad = builder.ad;
        partner = builder.partner;
        nativeAdAsset = builder.nativeAsset;
        campaignBasePath = builder.campaignBasePath;
        // a missing session id is kept as "", whose hash is the 0 its caller keys it by
        sessionId = ad.sessionId == null ? "" : ad.sessionId;
        List<ProcessorCallback> waiting = new CopyOnWriteArrayList<>();
        waiting.add(builder.listener);
        listeners.put(sessionId.hashCode(), waiting);
    }

    @Override
    public void download(List<String> urls, Object options, AssetManager.Callback callback) {
        assetManager.download(new AssetRequest(urls, campaignBasePath, Downloader.AssetPriority.IMMEDIATE), callback);
    }

    /** Hears the template's outcome and passes it to every waiting processor. */
    public class TemplateListener implements ProcessorCallback {
        @Override
        public void onSuccess() {
            end(TemplateState.PREPARED, ProcessorCallback::onSuccess);
        }

        @Override
        public void onFailure(String error) {
            end(TemplateState.FAILED, listener -> listener.onFailure(error));
        }
    }

    void end(TemplateState outcome, Consumer<ProcessorCallback> tell) {
        state = outcome;
        List<ProcessorCallback> waiting = listeners.get(sessionId.hashCode());
        if (waiting == null) return;
        for (ProcessorCallback listener : waiting) tell.accept(listener);
        waiting.clear();
    }

    public static class Builder {
        public final Context context;
        public AssetManager assetManager;
        public Ad ad;
        public Partner partner;
        public NativeMediatedAsset nativeAsset;
        public ProcessorCallback listener;
        public String campaignBasePath;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
