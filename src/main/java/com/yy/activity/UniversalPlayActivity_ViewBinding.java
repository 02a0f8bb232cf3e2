/*
 * Binds UniversalPlayActivity's views for ButterKnife: it looks up the list and refresh layout by
 * id and routes the back, Wi-Fi and add buttons to the activity's onClick. The one-argument
 * constructor searches the window's decor view. findRequiredView throws if an id is absent from
 * the layout, so the layout and this binding must keep the same ids. Each clicked view is kept in
 * a field so unbind can detach its listener.
 */
package com.yy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.yy.http_transfer.R;

public class UniversalPlayActivity_ViewBinding implements Unbinder {
  private UniversalPlayActivity target;

  private View view27c0;

  private View view27c3;

  private View view27bd;

  public UniversalPlayActivity_ViewBinding(UniversalPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UniversalPlayActivity_ViewBinding(final UniversalPlayActivity target, View source) {
    this.target = target;

    View view;
    target.avpRcv = Utils.findRequiredViewAsType(source, R.id.avp_rcv, "field 'avpRcv'", RecyclerView.class);
    target.avpRefresh = Utils.findRequiredViewAsType(source, R.id.avp_refresh, "field 'avpRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.avp_back, "method 'onClick'");
    view27c0 = view;
    // DebouncingOnClickListener ignores a second tap that lands in the same main-thread pass as
    // the first, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avp_wifi, "method 'onClick'");
    view27c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avp_add_rl, "method 'onClick'");
    view27bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UniversalPlayActivity target = this.target;
    // unbind works only once, and a second call throws; clearing the target, the fields and the
    // listeners stops this binding from holding the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avpRcv = null;
    target.avpRefresh = null;

    view27c0.setOnClickListener(null);
    view27c0 = null;
    view27c3.setOnClickListener(null);
    view27c3 = null;
    view27bd.setOnClickListener(null);
    view27bd = null;
  }
}
