/*
 * A full-screen, cancelable progress dialog built from dialog_set_water. It shows an image, a text
 * description and a progress bar. Its cancel button dismisses the dialog and then notifies an
 * optional listener. Callers drive it with setMaxProgress and setProgress, and they can set the
 * image directly or through setImg, which blurs a snapshot of another view. The view fields are
 * filled once in the constructor, so every setter works right after construction.
 */
package com.miriria.base_self_innovate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miriria.base_self_innovate.R;
import com.miriria.base_self_innovate.util.GsdFastBlur;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ExportDialog extends Dialog implements  View.OnClickListener{

    private TextView mDswDesc;
    /**
     * The context is kept because GsdFastBlur.fastblur needs it in setImg.
     */
    private Context mContext;
    private SetWaterCancelListener mSetWaterCancelListener;
    ImageView dswImg;
    ProgressBar dswProgressBar;


    public ExportDialog(Context context) {
        // A theme id of 0 makes Dialog use the default dialog theme of the context.
        this(context,0);
    }
    public ExportDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        // The layout must be set before initView runs, or findViewById would return null.
        setContentView(R.layout.dialog_set_water);
        setCancelable(true); //点击其他空白区域时，dialog关闭
        Window dialogWindow = getWindow();
        // A transparent window background means only the layout itself draws, across the
        // full-screen area set below.
        dialogWindow.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.alpha = 1f;  // 设置背景透明从0到1，0透明，1无透明
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//dialog宽度
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;//dialog高度
        params.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(params);
        initView();

    }


    private void initView() {
        dswImg = findViewById(R.id.dsw_img);
        dswProgressBar = findViewById(R.id.dsw_progressBar);
        mDswDesc = findViewById(R.id.dsw_desc);
        // Only the cancel view gets this listener, so onClick needs no id check.
        findViewById(R.id.dsw_cancel).setOnClickListener(this);
    }

    public void setDswImg(Bitmap bitmap) {
        dswImg.setImageBitmap(bitmap);
    }

    public void setDesc(String desc){
        mDswDesc.setText(desc);
    }

    /**
     * Snapshots the view on the main thread, as drawing needs, blurs the snapshot with radius 40,
     * and shows the result. Failures are ignored, so a failed snapshot leaves the current image
     * unchanged.
     */
    public void setImg(View view){
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap originBitmap;
                // The drawing cache must be enabled first, or getDrawingCache returns no bitmap to
                // copy.
                view.setDrawingCacheEnabled(true);

                originBitmap = Bitmap.createBitmap(view.getDrawingCache());
                emitter.onNext(GsdFastBlur.fastblur(mContext, originBitmap, 40));
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // onNext runs on the main thread because of observeOn, so updating the
                        // ImageView here is allowed.
                        dswImg.setImageBitmap(bitmap);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener always sees it already
        // closed.
        dismiss();
        // The listener is optional. Without one, a click only dismisses the dialog.
        if(mSetWaterCancelListener==null)
            return;
        mSetWaterCancelListener.onCancelClick();
    }

    public void setWaterCancelListener(SetWaterCancelListener setWaterCancelListener) {
        this.mSetWaterCancelListener=setWaterCancelListener;
    }

    /**
     * The value is measured against the maximum from setMaxProgress. For example, max 200 and
     * progress 50 fill a quarter of the bar. ProgressBar keeps values within 0 to max.
     */
    public void setProgress(int progress) {
        dswProgressBar.setProgress(progress);
    }

    public int getProgress() {
        return dswProgressBar.getProgress();
    }

    public void setMaxProgress(int maxProgress) {
        dswProgressBar.setMax(maxProgress);
    }

    /**
     * The callback is invoked after the cancel button has dismissed the dialog.
     */
    public interface SetWaterCancelListener {
        void onCancelClick();
    }
}
