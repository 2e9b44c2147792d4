// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core;

import android.app.Activity;

/** The SDK singleton, made by h.initWith; a().s.r is the activity ads show on. */
public class GreedyGameAds {
    public static final Companion h = new Companion();
    public static GreedyGameAds instance;
    public final AppConfig config;
    public final Core core = new Core();

    public GreedyGameAds(AppConfig config) {
        this.config = config;
    }

    public Core a() {
        return core;
    }

    public static class Core {
        public final ActivityHolder s = new ActivityHolder();
    }

    public static class ActivityHolder {
        public Activity r;
    }

    public static class Companion {
        public void initWith(AppConfig config, Object listener) {
            instance = new GreedyGameAds(config);
        }

        public GreedyGameAds getINSTANCE$com_greedygame_sdkx_core() {
            return instance;
        }
    }
}
