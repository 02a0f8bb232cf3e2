/*
 * Screen that lets the user pick a start and end on a video and exports that range to a new file
 * with FFmpeg. onCreate reads the source path injected by ARouter, leaves at once if it is empty,
 * and otherwise sets up the trimmer view and one export dialog. Confirming in the trimmer turns
 * its millisecond positions into whole seconds and passes them to cutVideo, which builds the
 * command and runs it on an FFmpegAsyncUtils task. The task's callbacks drive the dialog's
 * progress and cancel button and, on success, open the result route with the new file's path.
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

public class CutVideoActivity extends BaseActivity {

    @Autowired
    String videoPath;
    @BindView(R2.id.acv_video_trimmer_view)
    VariableSpeedVideoTrimmerView acvVideoTrimmerView;

    private ExportDialog mExportDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(false, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_cut_video);
        ButterKnife.bind(this);
        // Fills videoPath from the launching route's extra of the same name, so it must run before
        // the emptiness check below.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(videoPath)) {
            showCustomToast("地址错误，请重试");
            finish();
            // Returning here skips initView, so no trimmer or dialog is set up for a missing path.
            return;
        }
        initView();
    }

    private void initView() {
        acvVideoTrimmerView.setTitle("截取");
        acvVideoTrimmerView.initVideoByURI(Uri.parse(videoPath));
        acvVideoTrimmerView.setRestoreState(false);
        acvVideoTrimmerView.setOnVariableSpeedButtonClick(new VariableSpeedVideoTrimmerView.OnVariableSpeedButtonClick() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(long startTime, long endTime) {
                // The trimmer reports milliseconds and integer division truncates, so 2500 to 7999
                // ms becomes 2 to 7 seconds.
                cutVideo(startTime / 1000, endTime / 1000);
            }
        });
        getViewBitmap(acvVideoTrimmerView);
        // The one dialog reused by every export; the callbacks in cutVideo dereference it.
        mExportDialog = new ExportDialog(this);
    }

    protected void cutVideo(long startTime, long endTime) {
        // Runs before outputPath is read by the command builder and by the success handler.
        initOutputFilePath();
        // The range's length in ms, so that progress callbacks can scale against it.
        long ringDuring = (endTime - startTime) * 1000;
        String[] cut = FFmpegUtil.cutVideo(videoPath, outputPath, startTime, endTime);
        FFmpegAsyncUtils fFmpegAsyncUtils = new FFmpegAsyncUtils();
        fFmpegAsyncUtils.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                if (mExportDialog != null) {
                    mExportDialog.show();
                    mExportDialog.setDesc("正在剪辑中，请不要锁屏或者切换到其他应用");
                    mExportDialog.setWaterCancelListener(new ExportDialog.SetWaterCancelListener() {
                        @Override
                        public void onCancelClick() {
                            showCustomToast("已取消");
                            fFmpegAsyncUtils.cancel(true);
                        }
                    });
                }
            }

            @Override
            public void onFFmpegSucceed(String message) {
                mExportDialog.dismiss();
                LogUtil.e("剪辑成功");
                ARouter.getInstance()
                        .build("/app/FINALLY_RESULT")
                        .withString("videoPath", outputPath)
                        .navigation();
            }

            @Override
            public void onFFmpegFailed(String message) {
                mExportDialog.dismiss();
                LogUtil.e("剪辑失败：\n" + message);
            }

            @Override
            public void onFFmpegProgress(Integer progress) {
                // percentage of the cut range processed so far
                int progress1 = (int) ((progress / (float) ringDuring) * 100);
                mExportDialog.setProgress(progress1);
            }

            @Override
            public void onFFmpegCancel() {
                mExportDialog.dismiss();
            }
        });
        // The task takes an array of commands; here it holds the single cut command.
        fFmpegAsyncUtils.execute(new String[][]{cut});
    }
}
