/*
 * Maps layout resource ids and view tags to binding classes, so the data-binding runtime can build
 * an ActivityAddWaterBindingImpl for a view inflated from activity_add_water. getDataBinder first
 * turns the resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root
 * view's tag before constructing the binding. getLayoutId and convertBrIdToString work the other
 * way, from a tag to a resource id and from a BR id to its name. collectDependencies lists further
 * mappers that are consulted for layouts from libraries.
 */
package com.account.watermark;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.account.watermark.databinding.ActivityAddWaterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYADDWATER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.account.watermark.R.layout.activity_add_water, LAYOUT_ACTIVITYADDWATER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so 0 means the layout is not one of these
    // and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDWATER: {
          // The tag is the layout path plus a configuration suffix. Only the _0 variant is
          // accepted, and any other tag on a known layout throws instead of returning null.
          if ("layout/activity_add_water_0".equals(tag)) {
            return new ActivityAddWaterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_water is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Every path through this overload returns null; a known layout only adds the check that the
    // first view carries a tag.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same sentinel that getDataBinder treats as not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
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

  private static class InnerBrLookup {
    /**
     * Only these five BR ids are listed, so convertBrIdToString returns null for any other id, for
     * example 1 (aboutHandler).
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "addWaterHandler");
      sKeys.put(9, "itemEventHandler");
      sKeys.put(11, "model");
      sKeys.put(16, "viewHolder");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_add_water_0", com.account.watermark.R.layout.activity_add_water);
    }
  }
}
