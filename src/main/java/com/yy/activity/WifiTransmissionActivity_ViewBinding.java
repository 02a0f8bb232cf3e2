/*
 * Attaches WifiTransmissionActivity's URL text, retry text and list to its fields, and sends taps
 * on back, copy and retry to onClick. Without an explicit root, the window's decor view is
 * searched. A missing id makes findRequiredView throw, so the layout must carry all six ids. The
 * three clicked views are held so unbind can clear their listeners.
 */
package com.yy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.http_transfer.R;

/**
 * Same binding pattern for WifiTransmissionActivity: three views and three click targets, all
 * routed to onClick.
 */
public class WifiTransmissionActivity_ViewBinding implements Unbinder {
  private WifiTransmissionActivity target;

  private View view27b4;

  private View view27b5;

  private View view27b6;

  public WifiTransmissionActivity_ViewBinding(WifiTransmissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiTransmissionActivity_ViewBinding(final WifiTransmissionActivity target,
      View source) {
    this.target = target;

    View view;
    target.awtUrl = Utils.findRequiredViewAsType(source, R.id.awt_url, "field 'awtUrl'", TextView.class);
    // awt_retry is bound twice: as the awtRetry field whose visibility initView switches, and as a
    // click target below.
    target.awtRetry = Utils.findRequiredViewAsType(source, R.id.awt_retry, "field 'awtRetry'", TextView.class);
    target.awtRv = Utils.findRequiredViewAsType(source, R.id.awt_rv, "field 'awtRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.awt_back, "method 'onClick'");
    view27b4 = view;
    // Each listener debounces, ignoring a second tap in the same main-thread pass, so a fast
    // double tap on retry runs initView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awt_copy_url, "method 'onClick'");
    view27b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awt_retry, "method 'onClick'");
    view27b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiTransmissionActivity target = this.target;
    // A second unbind throws; the first clears the target, the three fields and the three
    // listeners so the views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awtUrl = null;
    target.awtRetry = null;
    target.awtRv = null;

    view27b4.setOnClickListener(null);
    view27b4 = null;
    view27b5.setOnClickListener(null);
    view27b5 = null;
    view27b6.setOnClickListener(null);
    view27b6 = null;
  }
}
