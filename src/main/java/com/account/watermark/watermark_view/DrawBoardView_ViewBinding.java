/*
 * Connects DrawBoardView's annotated fields to views found by id in a source view, and routes
 * clicks on four ids to its single onClick. Each required lookup throws, with the given
 * description in the message, if the id is missing or the view has the wrong type. Clicks go
 * through DebouncingOnClickListener, which suppresses rapid repeat clicks. The clickable views are
 * kept in fields so unbind can detach their listeners; unbind then clears the target's fields and
 * may run only once.
 */
package com.account.watermark.watermark_view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.account.watermark.R;

public class DrawBoardView_ViewBinding implements Unbinder {
  private DrawBoardView target;

  private View vdbColorView;

  private View vdbConfirmView;

  private View vdbKeyboardView;

  private View vdbDeleteView;

  /**
   * The target itself is searched as the view tree, which fits a view that inflates its layout
   * into itself.
   */
  public DrawBoardView_ViewBinding(DrawBoardView target) {
    this(target, target);
  }

  public DrawBoardView_ViewBinding(final DrawBoardView target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.vdb_color, "field 'vdbColor' and method 'onClick'");
    target.vdbColor = Utils.castView(view, R.id.vdb_color, "field 'vdbColor'", ImageView.class);
    vdbColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vdb_confirm, "field 'vdbConfirm' and method 'onClick'");
    target.vdbConfirm = Utils.castView(view, R.id.vdb_confirm, "field 'vdbConfirm'", ImageView.class);
    vdbConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two have no click route, so only the target fields are set and no View is kept.
    target.vdbWaterEt = Utils.findRequiredViewAsType(source, R.id.vdb_water_et, "field 'vdbWaterEt'", EditText.class);
    target.vdbColorRv = Utils.findRequiredViewAsType(source, R.id.vdb_color_rv, "field 'vdbColorRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vdb_keyboard, "field 'vdbKeyboard' and method 'onClick'");
    target.vdbKeyboard = Utils.castView(view, R.id.vdb_keyboard, "field 'vdbKeyboard'", ImageView.class);
    vdbKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete has no field, only the click route, so only its View is stored for unbind.
    view = Utils.findRequiredView(source, R.id.vdb_delete, "method 'onClick'");
    vdbDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawBoardView target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vdbColor = null;
    target.vdbConfirm = null;
    target.vdbWaterEt = null;
    target.vdbColorRv = null;
    target.vdbKeyboard = null;

    // Removing each listener drops its reference to the target before the stored views are
    // cleared.
    vdbColorView.setOnClickListener(null);
    vdbColorView = null;
    vdbConfirmView.setOnClickListener(null);
    vdbConfirmView = null;
    vdbKeyboardView.setOnClickListener(null);
    vdbKeyboardView = null;
    vdbDeleteView.setOnClickListener(null);
    vdbDeleteView = null;
  }
}
