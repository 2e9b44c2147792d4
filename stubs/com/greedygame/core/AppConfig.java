// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core;

import android.content.Context;

import ads.NoOpAdListener;

/** SDK settings: the app id, whether Facebook ads mediate; basePath is the SDK's asset folder. */
public class AppConfig {
    public static String basePath;
    public final Context context;
    public final String appId;
    public final boolean facebookAds;
    public NoOpAdListener settings = NoOpAdListener.INSTANCE;

    public AppConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        facebookAds = builder.facebookAds;
    }

    public static class Builder {
        public final Context context;
        public String appId;
        public boolean facebookAds;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableFacebookAds(boolean enable) {
            this.facebookAds = enable;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
