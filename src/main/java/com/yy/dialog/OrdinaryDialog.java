/*
 * Shows a confirm dialog with a title and message given at construction. Close and cancel only
 * dismiss it. Confirm dismisses it and then calls the listener. The window setup and button wiring
 * happen in onCreate, so the text is applied when the dialog is first shown.
 */
package com.yy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.http_transfer.R;

public class OrdinaryDialog extends Dialog {

    private Context context;
    private OnClickListener listener;

    private TextView mTvTitle;
    private TextView mTvContent;
    private final String mTitle;
    private final String mContent;

    public OrdinaryDialog(Context context, OnClickListener listener, String title, String content) {
        super(context);
        this.context = context;
        this.listener = listener;
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ordinary);
        // The back key and outside touches do not close it, so only the three buttons do.
        setCancelable(false);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show. The window then spans
        // the full width, wraps its height and sits centred.
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mTvTitle = findViewById(R.id.do_title);
        mTvContent = findViewById(R.id.do_content);
        mTvContent.setText(mContent);
        mTvTitle.setText(mTitle);
        findViewById(R.id.do_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.do_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.do_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so it must be given to the
                // constructor. The dialog is already dismissed when confirm runs.
                dismiss();
                listener.confirm();
            }
        });
    }

    public interface OnClickListener {
        void confirm();
    }

}
