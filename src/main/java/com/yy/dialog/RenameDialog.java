/*
 * Shows dialog_rename in a transparent, full-width window centred on screen, with a text field and
 * cancel and confirm buttons. The listener is set separately through setOnConFirmClickListener and
 * may be absent. Cancel only closes the dialog.
 */
package com.yy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.yy.http_transfer.R;

/**
 * Rename dialog. drContent exists once the dialog is shown; confirm dismisses it and passes the
 * entered name to the listener.
 */
public class RenameDialog extends Dialog {

    /**
     * Public, so code holding the dialog can reach the field directly once onCreate has assigned
     * it from dr_content.
     */
    public EditText drContent;
    /**
     * Optional. The confirm handler checks it for null, so a dialog with no listener simply
     * closes.
     */
    private OnConfirmClickListener mListener;

    public RenameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        drContent = findViewById(R.id.dr_content);
        findViewById(R.id.dr_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dr_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, but the EditText still holds its text afterwards.
                // The text is then trimmed, so "  clip1 " is passed as "clip1".
                dismiss();
                if (null != mListener) {
                    mListener.confirm(drContent.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Can be called before or after the dialog is shown, because the listener is read only when
     * confirm is tapped.
     */
    public void setOnConFirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmClickListener {
        void confirm(String newMsg);
    }
}
