/*
 * Shows dialog_cancel_save in a transparent, full-width window centred on screen and wires its two
 * buttons. The listener is fixed at construction and is read only when the confirm button is
 * tapped. The window is styled in onCreate after setContentView.
 */
package com.torvivik.scsm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvivik.scsm.R;

/**
 * 视频未保存，询问是否离开。确定调用 listener.confirm()，取消只关闭
 */
public class CancelSaveDialog extends Dialog {

    /**
     * Set once in the constructor. It must be non-null by the time confirm is tapped, because the
     * confirm handler calls it directly.
     */
    private OnClickListener mListener;

    public CancelSaveDialog(Context context, OnClickListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_save);
        Window window = getWindow();
        // Gives the window a transparent background so only the layout draws. The attributes below
        // make the window span the screen width, wrap its content height and sit centred.
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.dcs_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback runs while the
                // dialog is already closing.
                dismiss();
                mListener.confirm();
            }
        });
    }

    public interface OnClickListener {
        void confirm();
    }
}
