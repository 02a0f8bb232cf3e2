/*
 * Maps the app's two data-bound layouts to their generated binding classes for the Android data
 * binding library. A layout id is first turned into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then match the tag expected for that layout
 * before the binding is built. Two holder tables turn layout tags back into ids and variable ids
 * back into names. collectDependencies returns the mappers of the base adapters and the adapter
 * library so their layouts resolve as well.
 */
package com.wl.video_stitching;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wl.video_stitching.databinding.ActivityCheckVideoBindingImpl;
import com.wl.video_stitching.databinding.ActivityStitchingVideoPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * binders read 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCHECKVIDEO = 1;

  private static final int LAYOUT_ACTIVITYSTITCHINGVIDEOPREVIEW = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_video, LAYOUT_ACTIVITYCHECKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stitching_video_preview, LAYOUT_ACTIVITYSTITCHINGVIDEOPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table gives 0, so the switch is skipped and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the inflated layout variant. A missing tag or a different one throws rather
      // than binding the view to the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKVIDEO: {
          if ("layout/activity_check_video_0".equals(tag)) {
            return new ActivityCheckVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTITCHINGVIDEOPREVIEW: {
          if ("layout/activity_stitching_video_preview_0".equals(tag)) {
            return new ActivityStitchingVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stitching_video_preview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No case here builds a binding from several root views, so after the tag check this overload
    // returns null for every id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same "no layout" value the binders use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id missing from the table, for example 1 (aboutHandler).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled on first use of sKeys, not when the mapper loads. It holds
   * six of BR's ids, each with the same number BR gives it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "checkVideoHandler");
      sKeys.put(9, "itemEventHandler");
      sKeys.put(11, "model");
      sKeys.put(14, "stitchingHandler");
      sKeys.put(16, "viewHolder");
    }
  }

  /**
   * Keys are the root-view tags checked in getDataBinder, so a tag maps back to the same layout it
   * is accepted for.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_check_video_0", R.layout.activity_check_video);
      sKeys.put("layout/activity_stitching_video_preview_0", R.layout.activity_stitching_video_preview);
    }
  }
}
