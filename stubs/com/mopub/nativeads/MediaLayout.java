// Stand-in for the MoPub native ads SDK class the GreedyGame SDK pieces call; no ad server here.
package com.mopub.nativeads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Where a video native ad plays. */
public class MediaLayout extends RelativeLayout {
    public MediaLayout(Context context) {
        super(context);
    }
}
