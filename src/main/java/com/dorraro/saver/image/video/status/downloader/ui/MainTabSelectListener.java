package com.dorraro.saver.image.video.status.downloader.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.media.MediaUtils;

import java.util.ArrayList;

public class MainTabSelectListener implements TabLayout.d_2 {
    public final MainActivity activity;

    public MainTabSelectListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void c(final TabLayout.Tab tab) {
        activity.currentFragment = activity.pagerAdapter.fragments.get(tab.d);
        activity.viewPager.setCurrentItem(tab.d);
        MediaUtils.selectedCount = 0;
        MediaUtils.selectionActive = false;
        activity.selectedItems = new ArrayList<>();
        activity.setMultiSelectionMode(false);
        activity.updateSaveIcon();
        activity.updateWhatsAppTypeLabel();
        for (int i = 0; i < tab.g.getChildCount(); i++) {
            final View view = tab.g.getChildAt(i);
            if (view instanceof TextView) ((TextView) view).setTypeface(activity.typeface, Typeface.BOLD);
        }
    }

    @Override
    public void a(final TabLayout.Tab tab) {

    }

    @Override
    public void b(final TabLayout.Tab tab) {
        activity.updateWhatsAppTypeLabel();
        for (int i = 0; i < tab.g.getChildCount(); i++) {
            final View view = tab.g.getChildAt(i);
            if (view instanceof TextView) ((TextView) view).setTypeface(activity.typeface, Typeface.NORMAL);
        }
    }
}
