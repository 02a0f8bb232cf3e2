/*
 * Base type for the help center screen's binding. It holds the back view reference and the help
 * handler variable. Its static methods either inflate activity_help_center through
 * ViewDataBinding.inflateInternal or attach to an existing view through the library's bind, and
 * each path casts the library's result to this type. Subclasses write mHelpHandler in
 * setHelpHandler, and getHelpHandler returns it.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.HelpCenterActivity;

/**
 * Binding for activity_help_center. It exposes back and the helpHandler variable.
 */
public abstract class ActivityHelpCenterBinding extends ViewDataBinding {
  @Bindable
  protected HelpCenterActivity.HelpHandler mHelpHandler;

  /**
   * The constructor assigns this once from slot 1 of the mapped array.
   */
  public final ImageView back;

  /**
   * The local field count is passed straight to ViewDataBinding. The concrete subclass passes 0.
   */
  protected ActivityHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
  }

  /**
   * Setting a handler wires its onClick to back on the next binding pass. Null clears
   * the listeners.
   */
  public abstract void setHelpHandler(@Nullable HelpCenterActivity.HelpHandler helpHandler);

  @Nullable
  public HelpCenterActivity.HelpHandler getHelpHandler() {
    return mHelpHandler;
  }

  /**
   * Uses the default component. root supplies layout params and is also the parent when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, root, attachToRoot, component);
  }

  /**
   * With no parent the view stays detached, and its root layout params are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, null, false, component);
  }

  /**
   * Only works for a view inflated from activity_help_center, the layout id the library's bind is
   * given.
   */
  public static ActivityHelpCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpCenterBinding)bind(component, view, R.layout.activity_help_center);
  }
}
