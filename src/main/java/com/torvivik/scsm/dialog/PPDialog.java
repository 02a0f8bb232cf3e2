/*
 * Inflates dialog_pp into this FrameLayout and exposes its four text views as public fields, so
 * the caller sets their text and click handlers directly.
 */
package com.torvivik.scsm.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvivik.scsm.R;

/**
 * 用户协议与隐私政策弹窗内容, the view the start screen puts into its AlertDialog.
 */
public class PPDialog extends FrameLayout {
    public TextView titleTv;
    public TextView contentTv;
    public TextView dismissTv;
    public TextView confirmTv;

    public PPDialog(Context context) {
        super(context);
        // With attachToRoot set to true the layout's views become children of this FrameLayout,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_pp, this, true);
        titleTv = findViewById(R.id.dpp_title);
        contentTv = findViewById(R.id.dpp_content);
        dismissTv = findViewById(R.id.dpp_dismiss);
        confirmTv = findViewById(R.id.dpp_confirm);
    }
}
