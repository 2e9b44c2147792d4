// Stand-in for the MoPub native ads SDK class the GreedyGame SDK pieces call; no ad server here.
package com.mopub.nativeads;

import android.view.View;

/** A static native ad: its texts, image URLs and rating; prepare ties it to its view. */
public class StaticNativeAd {
    public String title;
    public String text;
    public String callToAction;
    public String iconImageUrl;
    public String mainImageUrl;
    public Double starRating;
    public View preparedView;
    public int clicks;

    public void prepare(View view) {
        preparedView = view;
    }

    public void handleClick(View view) {
        clicks++;
    }

    public String getTitle() { return title; }

    public String getText() { return text; }

    public String getCallToAction() { return callToAction; }

    public String getIconImageUrl() { return iconImageUrl; }

    public String getMainImageUrl() { return mainImageUrl; }

    public Double getStarRating() { return starRating; }
}
