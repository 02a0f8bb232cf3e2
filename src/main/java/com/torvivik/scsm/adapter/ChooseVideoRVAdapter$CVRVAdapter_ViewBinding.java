/*
 * ButterKnife binder for the video list's row holder. The constructor looks up five child views by
 * id in the row view and stores them in the holder's fields. unbind clears those fields and the
 * target, so a second unbind throws.
 */
package com.torvivik.scsm.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvivik.scsm.R;

public class ChooseVideoRVAdapter$CVRVAdapter_ViewBinding implements Unbinder {
  private ChooseVideoRVAdapter.CVRVAdapter target;

  public ChooseVideoRVAdapter$CVRVAdapter_ViewBinding(ChooseVideoRVAdapter.CVRVAdapter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.cvRvImg = Utils.findRequiredViewAsType(source, R.id.cv_rv_img, "field 'cvRvImg'", ImageView.class);
    target.cvItemSecond = Utils.findRequiredViewAsType(source, R.id.cv_item_second, "field 'cvItemSecond'", TextView.class);
    target.cvItemPoints = Utils.findRequiredViewAsType(source, R.id.cv_item_points, "field 'cvItemPoints'", TextView.class);
    target.cvCheck = Utils.findRequiredViewAsType(source, R.id.cv_rv_check, "field 'cvCheck'", FrameLayout.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
  }

  @Override
  public void unbind() {
    ChooseVideoRVAdapter.CVRVAdapter target = this.target;
    // The target being null means unbind already ran, so calling it twice is rejected instead of
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRvImg = null;
    target.cvItemSecond = null;
    target.cvItemPoints = null;
    target.cvCheck = null;
    target.cvItem = null;
  }
}
