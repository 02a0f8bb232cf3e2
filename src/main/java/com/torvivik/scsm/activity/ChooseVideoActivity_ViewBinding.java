/*
 * Connects ChooseVideoActivity to its layout. The constructor finds the grid, the no-video text
 * and the player by id, stores them in the activity's fields, and sets click listeners on the back
 * and next views that call the activity's onClick. unbind reverses this, clearing the fields and
 * listeners.
 */
package com.torvivik.scsm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.torvivik.scsm.R;

public class ChooseVideoActivity_ViewBinding implements Unbinder {
  private ChooseVideoActivity target;

  private View viewBack;

  private View viewNext;

  public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseVideoActivity_ViewBinding(final ChooseVideoActivity target, View source) {
    this.target = target;

    View view;
    target.cvRv = Utils.findRequiredViewAsType(source, R.id.acv_rv, "field 'cvRv'", RecyclerView.class);
    target.notVideo = Utils.findRequiredViewAsType(source, R.id.acv_not_video, "field 'notVideo'", TextView.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.acv_video, "field 'cvVideo'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.acv_back, "method 'onClick'");
    viewBack = view;
    // Both listeners pass the clicked view to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.acv_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseVideoActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRv = null;
    target.notVideo = null;
    target.cvVideo = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
