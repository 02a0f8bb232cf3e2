/*
 * Abstract binding for the activity_add_water layout. It holds the eight views that the layout
 * exposes as final fields, plus the handler variable, and offers static inflate and bind entry
 * points. The inflate overloads without a component pass DataBindingUtil's default component on to
 * the deprecated overloads, which call inflateInternal with the layout id. bind goes through
 * ViewDataBinding's bind, which asks the mapper for the concrete class. The subclass supplies
 * setAddWaterHandler, which stores the handler and schedules the click listeners to be rebound.
 */
package com.account.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.account.watermark.R;
import com.account.watermark.watermark_activity.AddWaterActivity;
import com.account.watermark.watermark_view.DrawBoardView;

public abstract class ActivityAddWaterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aawAdd;

  @NonNull
  public final DrawBoardView aawDrawBoardView;

  @NonNull
  public final FrameLayout aawScrollView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final VideoView video;

  @Bindable
  protected AddWaterActivity.AddWaterHandler mAddWaterHandler;

  protected ActivityAddWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aawAdd, DrawBoardView aawDrawBoardView, FrameLayout aawScrollView, ImageView back,
      FrameLayout flContent, RecyclerView rlv, TextView tvDone, VideoView video) {
    // _localFieldCount is the number of observable fields the binding watches. The subclass passes
    // 0 because the handler itself is never observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.aawAdd = aawAdd;
    this.aawDrawBoardView = aawDrawBoardView;
    this.aawScrollView = aawScrollView;
    this.back = back;
    this.flContent = flContent;
    this.rlv = rlv;
    this.tvDone = tvDone;
    this.video = video;
  }

  public abstract void setAddWaterHandler(@Nullable AddWaterActivity.AddWaterHandler addWaterHandler);

  @Nullable
  public AddWaterActivity.AddWaterHandler getAddWaterHandler() {
    return mAddWaterHandler;
  }

  @NonNull
  public static ActivityAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params for the inflated root, and the
    // view is not added to it.
    return ViewDataBinding.<ActivityAddWaterBinding>inflateInternal(inflater, R.layout.activity_add_water, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's params are not resolved against any container.
    return ViewDataBinding.<ActivityAddWaterBinding>inflateInternal(inflater, R.layout.activity_add_water, null, false, component);
  }

  public static ActivityAddWaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddWaterBinding)bind(component, view, R.layout.activity_add_water);
  }
}
