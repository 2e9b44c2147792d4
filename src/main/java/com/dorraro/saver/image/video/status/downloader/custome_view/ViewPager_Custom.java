/*
 * A ViewPager that adds only the XML inflation constructor, plus a listener type that adds nothing
 * to OnPageChangeListener.
 */
package com.dorraro.saver.image.video.status.downloader.custome_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's pager view.
 */
public class ViewPager_Custom extends ViewPager {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * The two-argument constructor is the one the layout inflater calls.
     */
    public ViewPager_Custom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
