/*
 * Plays back a finished video given as videoPath and sizes the VideoView to the clip's aspect
 * ratio. The user can save it to the media store, go home or leave. onCreate binds the views and
 * injects videoPath through ARouter, and it closes at once if the path is empty. initVideo starts
 * playback once the player is prepared. The shared handler reposts run every second to refresh the
 * position label; completion, pausing and onDestroy remove it. Going home through the dialog or
 * pressing back deletes the video file, while saving keeps it.
 */
package com.torvivik.scsm.activity;

import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.VideoUtils;
import com.torvivik.scsm.R;
import com.torvivik.scsm.dialog.CancelSaveDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class FinallyResultActivity extends BaseActivity {

    @BindView(R.id.afr_videoView)
    VideoView afrVideoView;
    @BindView(R.id.afr_player)
    ImageView afrPlayer;
    @BindView(R.id.afr_progress)
    TextView afrProgress;

    @Autowired
    String videoPath;

    /**
     * Set only in the prepared callback; the play button ignores taps until then, since start and
     * getDuration need a prepared player.
     */
    private boolean mVideoPrepared = false;
    private boolean mIsPlayer = false;
    /**
     * Formats millisecond positions as minutes:seconds; with the GMT zone set in onCreate, 65000
     * ms becomes 01:05.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");
    private String progressFormat = "%s/%s";
    private MediaScannerConnection mMediaScanner;
    private Handler handler = new Handler();

    /**
     * Reposts itself every 1000 ms until removed; adding 1000 before formatting shows 4500 ms as
     * 00:05 rather than 00:04.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            afrProgress.setText(String.format(progressFormat, mFormat.format(afrVideoView.getCurrentPosition() + 1000),
                    mFormat.format(afrVideoView.getDuration())));
            handler.postDelayed(run, 1000);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(false, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_finally_result);
        ButterKnife.bind(this);
        // The labels show lengths, not clock times: no zone offset
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Injection runs after the views are bound and before videoPath is read just below.
        ARouter.getInstance().inject(this);

        if (TextUtils.isEmpty(videoPath)) {
            showCustomToast("地址错误，请重试");
            finish();
            return;
        }
        initVideo();
    }

    private void initVideo() {
        afrVideoView.setVideoPath(videoPath);
        //视频准备监听
        afrVideoView.setOnPreparedListener(mediaPlayer -> {

            //默认00:00,总时间
            afrProgress.setText(String.format(progressFormat, "00:00", mFormat.format(mediaPlayer.getDuration())));
            //视频适配控件
            ViewGroup.LayoutParams lp = afrVideoView.getLayoutParams();
            float videoWidth = mediaPlayer.getVideoWidth();
            float videoHeight = mediaPlayer.getVideoHeight();
            float viewWidth = afrVideoView.getWidth();
            float viewHeight = afrVideoView.getHeight();
            // Compares aspect ratios and shrinks one side. For a 1080x1920 view and a 1920x1080
            // clip, 0.5625 < 1.78, so the height becomes 1080*1080/1920 = 607 and the width stays.
            if (viewWidth / viewHeight < videoWidth / videoHeight) {
                lp.height = (int) (viewWidth * videoHeight / videoWidth);
            } else {
                // A clip narrower than the view keeps the view height and reduces the width to
                // match.
                lp.width = (int) (viewHeight * videoWidth / videoHeight);
            }
            afrVideoView.setLayoutParams(lp);
            //设置已初始化完成
            mVideoPrepared = true;
            //开始播放
            afrVideoView.start();
            mIsPlayer = true;
            afrPlayer.setBackgroundResource(R.mipmap.icon_edit_pause);
            //更新进度
            handler.postDelayed(run, 0);
        });
        //视频播放完毕监听
        afrVideoView.setOnCompletionListener(mediaPlayer -> {
            // Returns to the stopped state and removes the update loop so it stops reading a
            // finished player.
            mIsPlayer = false;
            handler.removeCallbacks(run);
            afrPlayer.setBackgroundResource(R.mipmap.icon_edit_play);
            afrProgress.setText(String.format(progressFormat, "00:00", mFormat.format(mediaPlayer.getDuration())));
        });
        //播放异常
        afrVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            showCustomToast("播放失败，请重试");
            finish();
            // Returning true marks the error as handled, so VideoView does not also call the
            // completion listener.
            return true;
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending update so run does not touch the views of a destroyed activity.
        handler.removeCallbacks(run);
    }

    @OnClick({R.id.afr_back, R.id.afr_to_home, R.id.afr_save, R.id.afr_player})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.afr_back:
                finish();
                break;

            case R.id.afr_save:
                // The file stays on disk here; only the back key and the confirmed home dialog
                // delete it.
                VideoUtils.insertIntoMediaStore(this, true, new File(videoPath), System.currentTimeMillis());
                showCustomToast("已保存，请在相册中查看");
                ARouter.getInstance().build("/app/main_activity").navigation();
                break;

            case R.id.afr_player:
                if (!mVideoPrepared) return;
                if (!mIsPlayer) {//开始
                    afrVideoView.start();
                    afrPlayer.setBackgroundResource(R.mipmap.icon_edit_pause);
                    mIsPlayer = true;
                    //更新进度
                    handler.postDelayed(run, 0);
                } else {//暂停
                    afrVideoView.pause();
                    // Seeking to 0 makes pause act as a stop: the label resets to 00:00 and the
                    // next start plays from the beginning.
                    afrVideoView.seekTo(0);
                    mIsPlayer = false;
                    handler.removeCallbacks(run);
                    afrPlayer.setBackgroundResource(R.mipmap.icon_edit_play);
                    afrProgress.setText(String.format(progressFormat, "00:00", mFormat.format(afrVideoView.getDuration())));
                    //停止更新进度
                    handler.removeCallbacks(run);
                }
                break;

            case R.id.afr_to_home:
                new CancelSaveDialog(this, new CancelSaveDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // Deletion happens only inside confirm, after the user agrees in
                        // CancelSaveDialog, and before the main screen opens.
                        deleteVideoFile();
                        ARouter.getInstance().build("/app/main_activity").navigation();
                    }
                }).show();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断keyCode==KeyEvent.KEYCODE_BACK
        //判断event.getAction() == KeyEvent.ACTION_DOWN，按键按下
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Back discards the result: the file is deleted before the screen closes, and
            // returning true skips the default back handling.
            deleteVideoFile();
            finish();
            return true;
        }
        // Other keys, such as volume, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    //删除缓存文件
    private void deleteVideoFile(){
        // A missing file is skipped, and the result of delete is ignored.
        File videoFile = new File(videoPath);
        if(videoFile.exists()){
            videoFile.delete();
        }
    }
}
