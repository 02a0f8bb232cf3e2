/*
 * Shows a bottom sheet offering album, wifi and cancel. Album and wifi clicks go to the item
 * listener, which sees the clicked view and can tell them apart by id, and then the dialog closes.
 * Cancel only closes it. The context must be a UniversalPlayActivity.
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

import com.yy.activity.UniversalPlayActivity;
import com.yy.http_transfer.R;

public class UniversalMoreDialog extends Dialog implements View.OnClickListener {
    private final UniversalPlayActivity mContext;
    private TextView mDivAlbumTv;
    private TextView mDivWifi;

    public UniversalMoreDialog(Context context) {
        // A theme id of 0 makes Dialog use its default dialog theme.
        this(context, 0);
    }

    public UniversalMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Any other kind of context throws ClassCastException here.
        this.mContext = (UniversalPlayActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import_video);
        setCancelable(true);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        // The views exist only after setContentView, so initView must follow it.
        initView();
    }

    private void initView() {
        mDivAlbumTv = findViewById(R.id.div_album);
        mDivAlbumTv.setOnClickListener(this);

        mDivWifi = findViewById(R.id.div_wifi);
        mDivWifi.setOnClickListener(this);
        findViewById(R.id.div_cancel).setOnClickListener(this);
    }

    /**
     * The text views are set only in onCreate, so this must be called after the dialog is shown,
     * or it throws NullPointerException.
     */
    public void setContent(String album, String wifi) {
        mDivAlbumTv.setText(album);
        mDivWifi.setText(wifi);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.div_album || id == R.id.div_wifi) {
            // With no listener set, album and wifi clicks do nothing, and the dialog stays open.
            if (null == mUniversalMoreItemClickListener) return;
            mUniversalMoreItemClickListener.onMoreItemClick(v);
            dismiss();
        } else if (id == R.id.div_cancel) {
            dismiss();
        }
    }

    private UniversalMoreItemClickListener mUniversalMoreItemClickListener;

    public interface UniversalMoreItemClickListener {
        void onMoreItemClick(View view);
    }

    public void setUniversalMoreItemClickListener(UniversalMoreItemClickListener listener) {
        this.mUniversalMoreItemClickListener = listener;
    }

}
