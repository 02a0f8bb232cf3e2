/*
 * Turns an inflated layout's root view into the matching binding object for eleven app layouts. A
 * resource layout id is first translated to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag string is checked before the binding is
 * built. Tags map back to resource ids in InnerLayoutIdLookup, and binding variable ids map to
 * names in InnerBrLookup. Layouts this mapper does not know give null or 0, and
 * collectDependencies lists the mappers of the other modules and libraries.
 */
package com.torvivik.scsm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.databinding.ActivityAboutBindingImpl;
import com.torvivik.scsm.databinding.ActivityEditUserBindingImpl;
import com.torvivik.scsm.databinding.ActivityFeedbackBindingImpl;
import com.torvivik.scsm.databinding.ActivityHelpCenterBindingImpl;
import com.torvivik.scsm.databinding.ActivityHomeBindingImpl;
import com.torvivik.scsm.databinding.ActivityLoginBindingImpl;
import com.torvivik.scsm.databinding.ActivityPlayVideoBindingImpl;
import com.torvivik.scsm.databinding.ActivitySettingBindingImpl;
import com.torvivik.scsm.databinding.ActivitySwitchToolBindingImpl;
import com.torvivik.scsm.databinding.ActivityTermsBindingImpl;
import com.torvivik.scsm.databinding.DialogChangeWatermarkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYEDITUSER = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 7;

  private static final int LAYOUT_ACTIVITYSETTING = 8;

  private static final int LAYOUT_ACTIVITYSWITCHTOOL = 9;

  private static final int LAYOUT_ACTIVITYTERMS = 10;

  private static final int LAYOUT_DIALOGCHANGEWATERMARK = 11;

  /**
   * Keys are R.layout resource ids and values are the local numbers above, sized for the eleven
   * entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user, LAYOUT_ACTIVITYEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_tool, LAYOUT_ACTIVITYSWITCHTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_watermark, LAYOUT_DIALOGCHANGEWATERMARK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_home yields 5 and reaches the LAYOUT_ACTIVITYHOME case, while a
    // layout id not put in the table yields 0, skips the whole block and gets the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so a missing tag is an
      // error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: only the layout's "_0" tag string builds the binding, and
      // any other tag value throws IllegalArgumentException naming the layout and the received
      // tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSER: {
          if ("layout/activity_edit_user_0".equals(tag)) {
            return new ActivityEditUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new ActivityHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYVIDEO: {
          if ("layout/activity_play_video_0".equals(tag)) {
            return new ActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHTOOL: {
          if ("layout/activity_switch_tool_0".equals(tag)) {
            return new ActivitySwitchToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEWATERMARK: {
          if ("layout/dialog_change_watermark_0".equals(tag)) {
            return new DialogChangeWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_watermark is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed for any layout, so a known layout id still ends in the null return once
      // its tag has been checked.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverses the tag check in getDataBinder: "layout/activity_home_0" yields
    // R.layout.activity_home, and null or unknown tags yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for a BR id, so 11 gives "model", and ids outside 0 to 16 give
    // null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding one mapper instance for each of the six other
    // modules and libraries; the capacity of 6 matches the six adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.account.reverse_video.DataBinderMapperImpl());
    result.add(new com.account.watermark.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.wl.video_stitching.DataBinderMapperImpl());
    result.add(new com.yy.http_transfer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Indexes mirror the constants in BR exactly, 17 names for ids 0 through 16, so the two must
   * change together when a variable is added.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "aboutHandler");
      sKeys.put(2, "addWaterHandler");
      sKeys.put(3, "changeWatermarkHandler");
      sKeys.put(4, "checkVideoHandler");
      sKeys.put(5, "edituserHandler");
      sKeys.put(6, "feedbackHandler");
      sKeys.put(7, "helpHandler");
      sKeys.put(8, "homeHandler");
      sKeys.put(9, "itemEventHandler");
      sKeys.put(10, "loginHandler");
      sKeys.put(11, "model");
      sKeys.put(12, "playHandler");
      sKeys.put(13, "settingHandler");
      sKeys.put(14, "stitchingHandler");
      sKeys.put(15, "switchHandler");
      sKeys.put(16, "viewHolder");
    }
  }

  /**
   * Holds tag-to-resource pairs for the same eleven layouts as INTERNAL_LAYOUT_ID_LOOKUP. A layout
   * added there needs its tag added here too, or getLayoutId returns 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_about_0", com.torvivik.scsm.R.layout.activity_about);
      sKeys.put("layout/activity_edit_user_0", com.torvivik.scsm.R.layout.activity_edit_user);
      sKeys.put("layout/activity_feedback_0", com.torvivik.scsm.R.layout.activity_feedback);
      sKeys.put("layout/activity_help_center_0", com.torvivik.scsm.R.layout.activity_help_center);
      sKeys.put("layout/activity_home_0", com.torvivik.scsm.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", com.torvivik.scsm.R.layout.activity_login);
      sKeys.put("layout/activity_play_video_0", com.torvivik.scsm.R.layout.activity_play_video);
      sKeys.put("layout/activity_setting_0", com.torvivik.scsm.R.layout.activity_setting);
      sKeys.put("layout/activity_switch_tool_0", com.torvivik.scsm.R.layout.activity_switch_tool);
      sKeys.put("layout/activity_terms_0", com.torvivik.scsm.R.layout.activity_terms);
      sKeys.put("layout/dialog_change_watermark_0", com.torvivik.scsm.R.layout.dialog_change_watermark);
    }
  }
}
