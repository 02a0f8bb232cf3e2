/*
 * ButterKnife binding that looks up the trimmer view by id under a root view and assigns it to the
 * activity's field, then clears that field on unbind. Unbind works only once: a second call finds
 * the target already null and throws IllegalStateException.
 */
package com.account.reverse_video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.account.reverse_video.R;
import com.account.reverse_video.reverse_view.VariableSpeedVideoTrimmerView;

public class CutVideoActivity_ViewBinding implements Unbinder {
  private CutVideoActivity target;

  public CutVideoActivity_ViewBinding(CutVideoActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CutVideoActivity_ViewBinding(CutVideoActivity target, View source) {
    this.target = target;

    target.acvVideoTrimmerView = Utils.findRequiredViewAsType(source, R.id.acv_video_trimmer_view, "field 'acvVideoTrimmerView'", VariableSpeedVideoTrimmerView.class);
  }

  @Override
  public void unbind() {
    CutVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acvVideoTrimmerView = null;
  }
}
