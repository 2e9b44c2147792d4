// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package com.greedygame.core;

import android.content.Context;

/** SDK settings: the app id and whether Facebook ads mediate. */
public class AppConfig {
    public final Context context;
    public final String appId;
    public final boolean facebookAds;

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
