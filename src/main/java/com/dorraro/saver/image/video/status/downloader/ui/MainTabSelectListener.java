/*
 * Handles tab changes on MainActivity's tab strip. Selecting a tab moves the pager to the same
 * position, resets the shared selection state and makes that tab's text bold. Unselecting a tab
 * sets its text back to normal weight.
 */
package com.dorraro.saver.image.video.status.downloader.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.media.MediaUtils;

import java.util.ArrayList;

public class MainTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabSelectListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        activity.currentFragment = activity.sectionsPagerAdapter.fragments.get(tab.getPosition());
        // Moving the pager keeps the visible page matching the tab when the user taps a tab
        // instead of swiping.
        activity.viewPager.setCurrentItem(tab.getPosition());
        MediaUtils.selectedCount = 0;
        MediaUtils.selectAll = false;
        activity.selectedItems = new ArrayList<>();
        activity.setMultiSelectionMode(false);
        activity.updateSaveIcon();
        activity.updateWhatsAppTypeLabel();
        // Walks the tab's child views and restyles only those that are TextViews, keeping the
        // activity's typeface and changing just the weight.
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            final View view = tab.view.getChildAt(i);
            if (view instanceof TextView) ((TextView) view).setTypeface(activity.typeface, Typeface.BOLD);
        }
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        activity.updateWhatsAppTypeLabel();
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            final View view = tab.view.getChildAt(i);
            if (view instanceof TextView) ((TextView) view).setTypeface(activity.typeface, Typeface.NORMAL);
        }
    }
}
