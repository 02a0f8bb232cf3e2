/*
 * Base type for the video playback screen's binding. It exposes back, the VideoView and the play
 * handler variable. Its static methods inflate activity_play_video through
 * ViewDataBinding.inflateInternal or attach to an existing view through the library's bind, and
 * they cast the library's result to this type. Subclasses store the handler in mPlayHandler via
 * setPlayHandler, and getPlayHandler returns it.
 */
package com.torvivik.scsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvivik.scsm.R;
import com.torvivik.scsm.activity.PlayVideoActivity;

/**
 * Binding for activity_play_video. It exposes back, videoView and the playHandler variable.
 */
public abstract class ActivityPlayVideoBinding extends ViewDataBinding {
  @Bindable
  protected PlayVideoActivity.PlayHandler mPlayHandler;

  /**
   * The constructor sets both view fields once, taking back from slot 1 and videoView from slot 2.
   */
  public final ImageView back;

  public final VideoView videoView;

  /**
   * The field count is passed to ViewDataBinding unchanged, and the concrete subclass passes 0.
   */
  protected ActivityPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.videoView = videoView;
  }

  /**
   * Setting a handler wires its onClick to back on the next binding pass. Null clears
   * the listeners.
   */
  public abstract void setPlayHandler(@Nullable PlayVideoActivity.PlayHandler playHandler);

  @Nullable
  public PlayVideoActivity.PlayHandler getPlayHandler() {
    return mPlayHandler;
  }

  /**
   * Uses the default component. root is the parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its root layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayVideoBinding>inflateInternal(inflater, R.layout.activity_play_video, null, false, component);
  }

  /**
   * The view has to come from activity_play_video, the layout id given to the library's bind.
   */
  public static ActivityPlayVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPlayVideoBinding)bind(component, view, R.layout.activity_play_video);
  }
}
