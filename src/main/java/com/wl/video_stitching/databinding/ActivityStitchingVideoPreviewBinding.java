/*
 * Declares the binding for the stitching preview screen layout, holding the root layout, the back
 * icon, the confirm text, the JzvdStd player, the preview list and the top bar as fields fixed at
 * construction. One handler variable is bindable, and its setter is left to the generated subclass
 * that attaches it as the click listener. The static inflate and bind methods all resolve through
 * ViewDataBinding with R.layout.activity_stitching_video_preview.
 */
package com.wl.video_stitching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.wl.video_stitching.R;
import com.wl.video_stitching.activity.StitchingVideoPreviewActivity;

public abstract class ActivityStitchingVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout asvpLinearLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final RecyclerView previewRCV;

  @NonNull
  public final RelativeLayout top;

  /**
   * Keeps the handler last passed to setStitchingHandler; the subclass turns it into the click
   * listener for the back and confirm views.
   */
  @Bindable
  protected StitchingVideoPreviewActivity.StitchingVideoHandler mStitchingHandler;

  /**
   * Each view arrives already cast from the subclass's slot array, and being final it can't be
   * swapped after construction.
   */
  protected ActivityStitchingVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout asvpLinearLayout, ImageView back, TextView confirm,
      JzvdStd jzVideo, RecyclerView previewRCV, RelativeLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asvpLinearLayout = asvpLinearLayout;
    this.back = back;
    this.confirm = confirm;
    this.jzVideo = jzVideo;
    this.previewRCV = previewRCV;
    this.top = top;
  }

  /**
   * The subclass stores the handler, sets its dirty bit, fires a property change and requests a
   * rebind.
   */
  public abstract void setStitchingHandler(
      @Nullable StitchingVideoPreviewActivity.StitchingVideoHandler stitchingHandler);

  @Nullable
  public StitchingVideoPreviewActivity.StitchingVideoHandler getStitchingHandler() {
    return mStitchingHandler;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityStitchingVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads converge here or on the next variant, passing this layout id into
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityStitchingVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStitchingVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_stitching_video_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the caller places the root.
   */
  @NonNull
  public static ActivityStitchingVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStitchingVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout params.
    return ViewDataBinding.<ActivityStitchingVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_stitching_video_preview, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating.
   */
  public static ActivityStitchingVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStitchingVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding class from the layout id, which makes this cast hold.
    return (ActivityStitchingVideoPreviewBinding)bind(component, view, R.layout.activity_stitching_video_preview);
  }
}
