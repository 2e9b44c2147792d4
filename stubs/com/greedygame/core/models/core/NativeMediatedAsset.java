// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.models.core;

import java.util.ArrayList;
import java.util.List;

/** A mediated native ad's assets: icon and image URLs. */
public class NativeMediatedAsset {
    public String icon;
    public String image;

    public List<String> assetUrls() {
        List<String> urls = new ArrayList<>();
        if (icon != null) urls.add(icon);
        if (image != null) urls.add(image);
        return urls;
    }
}
