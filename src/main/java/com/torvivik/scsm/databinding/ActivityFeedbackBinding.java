/*
 * Base type for the feedback screen's binding. It holds the view references and the handler
 * variable, and its static methods either inflate activity_feedback or attach to a view already
 * inflated from it. Every inflate path ends in ViewDataBinding.inflateInternal with that layout
 * id, and every bind path ends in the library's bind. The object returned comes from the library
 * and is cast to this type. Subclasses store the handler in mFeedbackHandler through
 * setFeedbackHandler, and getFeedbackHandler reads it back.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.FeedbackActivity;

/**
 * Binding for activity_feedback. It exposes back, edtContact, edtContent, tvCommit and the
 * feedbackHandler variable.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackActivity.FeedbackHandler mFeedbackHandler;

  /**
   * The constructor fills these view fields once from the mapped bindings array, and they are
   * never reassigned.
   */
  public final ImageView back;

  public final EditText edtContact;

  public final EditText edtContent;

  public final TextView tvCommit;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The concrete subclass passes 0 because this
   * layout observes no fields.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, EditText edtContact, EditText edtContent, TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.edtContact = edtContact;
    this.edtContent = edtContent;
    this.tvCommit = tvCommit;
  }

  /**
   * Setting a handler wires its onClick to back, tvCommit on the next binding pass. Null clears
   * the listeners.
   */
  public abstract void setFeedbackHandler(@Nullable FeedbackActivity.FeedbackHandler
      feedbackHandler);

  @Nullable
  public FeedbackActivity.FeedbackHandler getFeedbackHandler() {
    return mFeedbackHandler;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated views are added to
   * root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is not attached to anything. Its root layout params
   * are not resolved against a container.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * The view must come from activity_feedback, because that is the layout id handed to the
   * library's bind.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
