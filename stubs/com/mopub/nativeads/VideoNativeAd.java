// Stand-in for the MoPub native ads SDK class the GreedyGame SDK pieces call; no ad server here.
package com.mopub.nativeads;

import android.view.View;

/** A video native ad: its texts; render plays it in a media layout. */
public class VideoNativeAd {
    public String title;
    public String text;
    public String callToAction;
    public String iconImageUrl;
    public View preparedView;
    public MediaLayout renderedIn;
    public int clicks;

    public void prepare(View view) {
        preparedView = view;
    }

    public void render(MediaLayout layout) {
        renderedIn = layout;
    }

    public void handleClick(View view) {
        clicks++;
    }

    public String getTitle() { return title; }

    public String getText() { return text; }

    public String getCallToAction() { return callToAction; }

    public String getIconImageUrl() { return iconImageUrl; }
}
