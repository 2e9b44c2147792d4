// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.mediation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The native ad's star rating. */
public class GGRatingBar extends RatingBar {
    public GGRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
