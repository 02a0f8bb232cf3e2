/*
 * Declares the binding for the video-picking screen layout, holding the root layout, the cancel
 * icon, the confirm text and both lists as fields fixed at construction. One click handler
 * variable is bindable, and its setter is left to the generated subclass that wires the clicks.
 * The static inflate and bind methods all end in ViewDataBinding's inflateInternal or bind for
 * R.layout.activity_check_video, which return the concrete subclass.
 */
package com.wl.video_stitching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.video_stitching.R;
import com.wl.video_stitching.activity.CheckVideoActivity;

public abstract class ActivityCheckVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acvLinearLayout;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView checkedRCV;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView videoRCV;

  /**
   * Holds the handler last given to setCheckVideoHandler; the subclass reads it when bindings run
   * and sets the click listeners from it.
   */
  @Bindable
  protected CheckVideoActivity.CheckVideoHandler mCheckVideoHandler;

  /**
   * The views are final, so they are assigned only here from slots the subclass maps out of the
   * inflated hierarchy.
   */
  protected ActivityCheckVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acvLinearLayout, ImageView cancel, RecyclerView checkedRCV, TextView confirm,
      RecyclerView videoRCV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acvLinearLayout = acvLinearLayout;
    this.cancel = cancel;
    this.checkedRCV = checkedRCV;
    this.confirm = confirm;
    this.videoRCV = videoRCV;
  }

  /**
   * Implemented in the subclass, which stores the handler, marks it dirty and asks for a rebind.
   */
  public abstract void setCheckVideoHandler(
      @Nullable CheckVideoActivity.CheckVideoHandler checkVideoHandler);

  @Nullable
  public CheckVideoActivity.CheckVideoHandler getCheckVideoHandler() {
    return mCheckVideoHandler;
  }

  /**
   * Uses the default binding component that DataBindingUtil holds.
   */
  @NonNull
  public static ActivityCheckVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate variant ends up here or in the next overload with the same layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckVideoBinding>inflateInternal(inflater, R.layout.activity_check_video, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the root view itself.
   */
  @NonNull
  public static ActivityCheckVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the view is neither attached nor given parent layout params.
    return ViewDataBinding.<ActivityCheckVideoBinding>inflateInternal(inflater, R.layout.activity_check_video, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout instead of inflating a new one.
   */
  public static ActivityCheckVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind looks up the binding class by layout id.
    return (ActivityCheckVideoBinding)bind(component, view, R.layout.activity_check_video);
  }
}
