/*
 * Data-binding mapper for this module. It registers one layout, the progress-bar dialog, under
 * internal id 1 and returns the library's base-adapter mapper as its only dependency.
 */
package com.dorraro.saver.image.video.status.downloader;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

   static final int LAYOUT_PROGRAYBAR = 1;

   static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

   static {
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorraro.saver.image.video.status.downloader.R.layout.prograss_bar_dialog, LAYOUT_PROGRAYBAR);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }
}
