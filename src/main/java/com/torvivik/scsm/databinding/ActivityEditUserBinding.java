/*
 * Abstract data-binding base for the activity_edit_user layout. It exposes the back button, the
 * name and signature inputs, the avatar image, the avatar row and the done text as final fields,
 * and holds the EditUserHandler. The static inflate and bind overloads resolve to inflateInternal
 * or the base bind with the activity_edit_user layout id. The overloads without a component use
 * DataBindingUtil's default. The generated subclass supplies the handler setter and listener
 * wiring.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.EditUserActivity;

public abstract class ActivityEditUserBinding extends ViewDataBinding {
  @Bindable
  protected EditUserActivity.EditUserHandler mEdituserHandler;

  public final ImageView back;

  public final EditText edtName;

  public final EditText edtSign;

  public final ImageView imgHead;

  public final LinearLayout llHead;

  public final TextView tvDone;

  protected ActivityEditUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText edtName, EditText edtSign, ImageView imgHead, LinearLayout llHead,
      TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.edtName = edtName;
    this.edtSign = edtSign;
    this.imgHead = imgHead;
    this.llHead = llHead;
    this.tvDone = tvDone;
  }

  /**
   * Implementations must store the handler and schedule a rebind; a null handler removes the click
   * listeners from the bound views.
   */
  public abstract void setEdituserHandler(
      @Nullable EditUserActivity.EditUserHandler edituserHandler);

  @Nullable
  public EditUserActivity.EditUserHandler getEdituserHandler() {
    return mEdituserHandler;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload adds the default component and passes through to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditUserBinding>inflateInternal(inflater, R.layout.activity_edit_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no parent layout params and stays
    // unattached.
    return ViewDataBinding.<ActivityEditUserBinding>inflateInternal(inflater, R.layout.activity_edit_user, null, false, component);
  }

  public static ActivityEditUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_edit_user layout.
    return (ActivityEditUserBinding)bind(component, view, R.layout.activity_edit_user);
  }
}
