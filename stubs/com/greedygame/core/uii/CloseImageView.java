// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.uii;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A full-screen ad's close button. */
public class CloseImageView extends ImageView {
    public CloseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
