/*
 * Screen that lets the user choose a range of a video and exports that range played backwards with
 * FFmpeg. onCreate reads the source path injected by ARouter and closes the screen if it is empty;
 * otherwise it sets up the trimmer and captures its bitmap. Confirming in the trimmer builds a
 * reverse command over the range in whole seconds and runs it on an FFmpegAsyncUtils task. The
 * task's callbacks create and drive a fresh export dialog, report success or failure with a toast,
 * and on success open the result route with the output path. onResume closes any dialog still
 * showing.
 */
package com.account.reverse_video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.account.reverse_video.R;
import com.account.reverse_video.R2;
import com.account.reverse_video.reverse_view.VariableSpeedVideoTrimmerView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.dialog.ExportDialog;
import com.miriria.base_self_innovate.util.FFmpegUtil;
import com.miriria.base_self_innovate.util.LogUtil;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

public class ReverseVideoActivity extends BaseActivity {

    @BindView(R2.id.adv_trimmer)
    VariableSpeedVideoTrimmerView advTrimmer;

    /**
     * Injected by ARouter from the route's videoPath extra, named explicitly because the field
     * name differs from that key.
     */
    @Autowired(name = "videoPath")
    String mVideoPath;
    private ExportDialog mExportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_video);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(mVideoPath)) {
            // The screen closes and the toast still shows; the return keeps initView and the
            // bitmap capture from running.
            finish();
            showCustomToast("视频地址错误，请重试");
            return;
        }
        initView();
        // Called only after initView has loaded the video into the trimmer.
        getViewBitmap(advTrimmer);
    }

    private void initView() {
        advTrimmer.setTitle("选择倒放区间");
        advTrimmer.initVideoByURI(Uri.parse(mVideoPath));
        advTrimmer.setOnVariableSpeedButtonClick(new VariableSpeedVideoTrimmerView.OnVariableSpeedButtonClick() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(final long startTime, final long endTime) {
                // Runs before outputPath is read by the command builder and by the success
                // handler.
                initOutputFilePath();
                // The positions are truncated to whole seconds, so 1999 becomes 1. Progress counts
                // against the length of that range.
                long ringDuring = (endTime / 1000 - startTime / 1000) * 1000;
                // With 3400 to 9100 ms the command covers 3 to 9 seconds and ringDuring is 6000.
                final String[] reverse = FFmpegUtil.reverseVideo(mVideoPath, outputPath, startTime / 1000, endTime / 1000);
                final FFmpegAsyncUtils fFmpegAsyncUtils = new FFmpegAsyncUtils();
                fFmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
                    @Override
                    public void onFFmpegStart() {
                        // A new dialog is built on each start and kept in the field that onResume
                        // checks.
                        mExportDialog = new ExportDialog(ReverseVideoActivity.this);
                        // Falls back to the trimmer view as the dialog image when no backBitmap is
                        // available.
                        if (backBitmap == null) {
                            mExportDialog.setImg(advTrimmer);
                        } else {
                            mExportDialog.setDswImg(backBitmap);
                        }
                        mExportDialog.setDesc("正在倒放中，请不要锁屏或者切换到其他应用");
                        mExportDialog.show();
                        mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
                            @Override
                            public void onCancelClick() {
                                // The cancel button shows a toast and stops the running task.
                                showCustomToast("已取消");
                                fFmpegAsyncUtils.cancel(true);
                            }
                        });
                    }

                    @Override
                    public void onFFmpegSucceed(String message) {
                        showCustomToast(getString(R.string.daofangchenggong));
                        ARouter.getInstance().build("/app/FINALLY_RESULT").withString("videoPath", outputPath).navigation();
                        mExportDialog.dismiss();
                    }

                    @Override
                    public void onFFmpegFailed(String message) {
                        showCustomToast(getString(R.string.daofangshibai));
                        LogUtil.e("倒放失败：\n" + message);
                        mExportDialog.dismiss();
                    }

                    @Override
                    public void onFFmpegProgress(Integer progress) {
                        // percentage of the chosen range processed so far
                        int progress1 = (int) ((progress / (float) ringDuring) * 100);
                        mExportDialog.setProgress(progress1);
                    }

                    @Override
                    public void onFFmpegCancel() {
                        mExportDialog.dismiss();
                    }
                }).execute(new String[][]{reverse});
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes an export dialog still showing whenever the screen comes back to the foreground.
        if (mExportDialog != null && mExportDialog.isShowing()) {
            mExportDialog.dismiss();
        }
    }
}
