/*
 * Typed entry point for the dialog_change_watermark layout, which gives this binding no view
 * fields and no variables. Each inflate and bind overload hands this layout id to ViewDataBinding.
 * The shorter overloads fill in the default component, and the concrete subclass is built from the
 * root view alone.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;

/**
 * Binding for dialog_change_watermark. The layout declares no variables and no views with ids, so
 * only the root is bound.
 */
public abstract class DialogChangeWatermarkBinding extends ViewDataBinding {
  protected DialogChangeWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount)
      {
    // Only forwards to ViewDataBinding, since there are no views to store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChangeWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this is the form to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot on unchanged, so whether the view is added to root follows
    // LayoutInflater's rules.
    return ViewDataBinding.<DialogChangeWatermarkBinding>inflateInternal(inflater, R.layout.dialog_change_watermark, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DialogChangeWatermarkBinding>inflateInternal(inflater, R.layout.dialog_change_watermark, null, false, component);
  }

  public static DialogChangeWatermarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeWatermarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_change_watermark.
    return (DialogChangeWatermarkBinding)bind(component, view, R.layout.dialog_change_watermark);
  }
}
