/*
 * Abstract data-binding base for the activity_about layout. It exposes the back button, the two
 * link rows and the version text as final fields, and holds the bound AboutHandler. Every static
 * inflate and bind overload ends in inflateInternal or the base bind with the activity_about
 * layout id. The overloads without a component pass DataBindingUtil's default. The generated
 * subclass implements the handler setter and the listener wiring.
 */
package com.torvivik.scsm.databinding;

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

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.AboutActivity;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @Bindable
  protected AboutActivity.AboutHandler mAboutHandler;

  public final ImageView back;

  public final LinearLayout llPrivance;

  public final LinearLayout llUser;

  public final TextView tvVersion;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout llPrivance, LinearLayout llUser, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.llPrivance = llPrivance;
    this.llUser = llUser;
    this.tvVersion = tvVersion;
  }

  /**
   * Implementations must store the handler and schedule a rebind; a null handler clears the click
   * listeners.
   */
  public abstract void setAboutHandler(@Nullable AboutActivity.AboutHandler aboutHandler);

  @Nullable
  public AboutActivity.AboutHandler getAboutHandler() {
    return mAboutHandler;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload fills in the default binding component and delegates to the four-argument
    // version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a parent
    // and is not added to any view group.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_about layout.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
