/*
 * Base type for the home screen's binding. It exposes the settings image, the home RecyclerView
 * and the home handler variable. Its static methods inflate activity_home through
 * ViewDataBinding.inflateInternal or attach to an existing view through the library's bind, and
 * they cast the library's result to this type. Subclasses keep the handler in mHomeHandler via
 * setHomeHandler, and getHomeHandler returns it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.MainActivity;

/**
 * Binding for activity_home. It exposes imgSetting, rvHome and the homeHandler variable.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @Bindable
  protected MainActivity.HomeHandler mHomeHandler;

  /**
   * The constructor assigns both view fields once, from slots 1 and 2 of the bindings array.
   */
  public final ImageView imgSetting;

  public final RecyclerView rvHome;

  /**
   * The field count goes to ViewDataBinding unchanged, and the concrete subclass passes 0.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSetting, RecyclerView rvHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSetting = imgSetting;
    this.rvHome = rvHome;
  }

  /**
   * Setting a handler wires its onClick to imgSetting on the next binding pass. Null clears
   * the listeners.
   */
  public abstract void setHomeHandler(@Nullable MainActivity.HomeHandler homeHandler);

  @Nullable
  public MainActivity.HomeHandler getHomeHandler() {
    return mHomeHandler;
  }

  /**
   * Uses the default component. When attachToRoot is true, the result is added to root.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is not attached and its layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * The view must have been inflated from activity_home, the layout id passed to the library's
   * bind.
   */
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
