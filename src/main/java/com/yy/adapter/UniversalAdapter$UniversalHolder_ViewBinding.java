/*
 * Binds the five views of one video row onto the holder's fields, looking each one up by id in the
 * row's view. It also clears them again on unbind. The constructor fails at once if any required
 * id is missing from the layout. unbind may be called only once per binding.
 */
package com.yy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.http_transfer.R;

public class UniversalAdapter$UniversalHolder_ViewBinding implements Unbinder {
  private UniversalAdapter.UniversalHolder target;

  public UniversalAdapter$UniversalHolder_ViewBinding(UniversalAdapter.UniversalHolder target, View source) {
    this.target = target;

    target.ruIcon = Utils.findRequiredViewAsType(source, R.id.ru_icon, "field 'ruIcon'", ImageView.class);
    target.ruName = Utils.findRequiredViewAsType(source, R.id.ru_name, "field 'ruName'", TextView.class);
    target.rvVideoSize = Utils.findRequiredViewAsType(source, R.id.rv_video_size, "field 'rvVideoSize'", TextView.class);
    target.rvVideoTime = Utils.findRequiredViewAsType(source, R.id.rv_video_time, "field 'rvVideoTime'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UniversalAdapter.UniversalHolder target = this.target;
    // A second unbind lands here, because the first call nulls target. The holder's fields then
    // keep their null values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruIcon = null;
    target.ruName = null;
    target.rvVideoSize = null;
    target.rvVideoTime = null;
    target.rvDate = null;
  }
}
