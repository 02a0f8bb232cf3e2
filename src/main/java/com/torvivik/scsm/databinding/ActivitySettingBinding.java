/*
 * Gives typed access to the back image and the four row layouts of activity_setting, plus one
 * settingHandler variable. Every static inflate and bind method ends in ViewDataBinding, which
 * builds the concrete subclass and passes it the views it has found. The constructor stores those
 * views in final fields, so they stay fixed for the binding's life. Only the handler can change
 * afterwards: callers set it through setSettingHandler, and the concrete override records it and
 * schedules a rebind.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.SettingActivity;

/**
 * Binding for activity_setting. It exposes back, llAbout, llEditUser, llFeedback, llHelpCenter and
 * the settingHandler variable.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Holds the last handler passed to setSettingHandler and stays null until one is set.
   * getSettingHandler returns it directly, and each binding pass reads it to build the click
   * listener.
   */
  @Bindable
  protected SettingActivity.SettingHandler mSettingHandler;

  public final ImageView back;

  public final LinearLayout llAbout;

  public final LinearLayout llEditUser;

  public final LinearLayout llFeedback;

  public final LinearLayout llHelpCenter;

  /**
   * The views arrive already found and cast by the subclass, in this parameter order. The field
   * count goes straight to ViewDataBinding.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout llAbout, LinearLayout llEditUser, LinearLayout llFeedback,
      LinearLayout llHelpCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.llAbout = llAbout;
    this.llEditUser = llEditUser;
    this.llFeedback = llFeedback;
    this.llHelpCenter = llHelpCenter;
  }

  /**
   * Setting a handler wires its onClick to back, llEditUser, llFeedback, llHelpCenter, llAbout on the next binding pass. Null clears
   * the listeners.
   */
  public abstract void setSettingHandler(@Nullable SettingActivity.SettingHandler settingHandler);

  @Nullable
  public SettingActivity.SettingHandler getSettingHandler() {
    return mSettingHandler;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so this is the form to use rather than the
    // deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setting and passes root and attachToRoot on unchanged, so whether
    // the view is added to root follows LayoutInflater's rules.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attach set to false, so the caller must add the returned root view to
    // a parent itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and the cast holds only if that view came from
    // activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
