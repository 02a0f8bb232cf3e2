/*
 * ButterKnife binding that looks up the trimmer view by id under a root view and stores it in the
 * activity's field, then nulls that field on unbind. Unbind works only once: a second call finds
 * the target already null and throws IllegalStateException.
 */
package com.account.reverse_video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.account.reverse_video.R;
import com.account.reverse_video.reverse_view.VariableSpeedVideoTrimmerView;

public class ReverseVideoActivity_ViewBinding implements Unbinder {
  private ReverseVideoActivity target;

  public ReverseVideoActivity_ViewBinding(ReverseVideoActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReverseVideoActivity_ViewBinding(ReverseVideoActivity target, View source) {
    this.target = target;

    target.advTrimmer = Utils.findRequiredViewAsType(source, R.id.adv_trimmer, "field 'advTrimmer'", VariableSpeedVideoTrimmerView.class);
  }

  @Override
  public void unbind() {
    ReverseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advTrimmer = null;
  }
}
