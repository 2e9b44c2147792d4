/*
 * Keeps MainActivity in step when the pager lands on a new page. It points currentFragment at that
 * page's fragment, clears the shared selection state, selects the matching tab and refreshes the
 * label and save icon.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import com.dorraro.saver.image.video.status.downloader.custome_view.ViewPager_Custom;

import app.media.MediaUtils;

import java.util.ArrayList;

public class MainPageChangeListener implements ViewPager_Custom.PageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageSelected(final int position) {
        activity.currentFragment = activity.sectionsPagerAdapter.fragments.get(position);
        // The selection is cleared on every page change, so a count or select-all state from the
        // previous page never carries over to the new fragment.
        MediaUtils.selectedCount = 0;
        MediaUtils.selectAll = false;
        activity.selectedItems = new ArrayList<>();
        activity.tabs.getTabAt(position).select();
        activity.setMultiSelectionMode(false);
        activity.updateWhatsAppTypeLabel();
        activity.updateSaveIcon();
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }
}
