/*
 * Lets the user pick a start and end position on a looping video with two seek bars, and reports
 * that pair through OnVariableSpeedButtonClick. initVideoByURI sets the bars' maximum and the full
 * range. Until it runs, both bars keep the layout's own range. One listener serves both bars. It
 * keeps start at or below end by dragging the other bar along, refreshes the label, and seeks the
 * video when the user drags. setRestoreState decides whether saved child state replaces that full
 * range when the view is rebuilt.
 */
package com.account.reverse_video.reverse_view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.account.reverse_video.R;
import com.miriria.base_self_innovate.util.VideoUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 区间选择：播放视频，两条滑杆在视频长度上定开始和结束位置（毫秒），取消和确定交给
 * OnVariableSpeedButtonClick
 */
public class VariableSpeedVideoTrimmerView extends LinearLayout {

    private TextView mTitle;
    private VideoView mVideoView;
    private TextView mRange;
    private SeekBar mStartBar;
    private SeekBar mEndBar;
    /**
     * 界面重建时是否恢复上次选的区间
     */
    private boolean mRestoreState = true;
    private OnVariableSpeedButtonClick mOnVariableSpeedButtonClick;
    /**
     * Turns a millisecond progress into minutes and seconds, for example 75000 into "01:15".
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("mm:ss");

    public VariableSpeedVideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);
        // 显示的是时长，不按时区偏移
        mFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        LayoutInflater.from(context).inflate(R.layout.view_variable_speed_trimmer, this);
        mTitle = findViewById(R.id.vst_title);
        mVideoView = findViewById(R.id.vst_video);
        mRange = findViewById(R.id.vst_range);
        mStartBar = findViewById(R.id.vst_start);
        mEndBar = findViewById(R.id.vst_end);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 开始不越过结束
                if (seekBar == mStartBar && progress > mEndBar.getProgress()) {
                    // This programmatic setProgress calls the listener again with fromUser false,
                    // so the label is refreshed once more but the video is not seeked a second
                    // time.
                    mEndBar.setProgress(progress);
                } else if (seekBar == mEndBar && progress < mStartBar.getProgress()) {
                    mStartBar.setProgress(progress);
                }
                // For example, a start of 5000 and an end of 12000 show "00:05 - 00:12".
                mRange.setText(mFormat.format(mStartBar.getProgress()) + " - " + mFormat.format(mEndBar.getProgress()));
                if (fromUser) {
                    // Only user drags move playback, to the position of whichever bar was dragged.
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        mStartBar.setOnSeekBarChangeListener(rangeListener);
        mEndBar.setOnSeekBarChangeListener(rangeListener);
        findViewById(R.id.vst_cancel).setOnClickListener(v -> {
            if (mOnVariableSpeedButtonClick != null) {
                mOnVariableSpeedButtonClick.onCancelClick();
            }
        });
        findViewById(R.id.vst_confirm).setOnClickListener(v -> {
            if (mOnVariableSpeedButtonClick != null) {
                // With no callback set, both buttons do nothing. The int progress values widen to
                // long here.
                mOnVariableSpeedButtonClick.onConfirmClick(mStartBar.getProgress(), mEndBar.getProgress());
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 显示并循环播放视频，区间先选整段
     */
    public void initVideoByURI(Uri uri) {
        // The duration becomes both bars' maximum, so all progress values reported later use the
        // unit this helper returns.
        int duration = VideoUtils.getRingDuring(uri.getPath());
        mStartBar.setMax(duration);
        mEndBar.setMax(duration);
        mEndBar.setProgress(duration);
        mStartBar.setProgress(0);
        // Looping is set in the prepared callback because the MediaPlayer is only handed out
        // there.
        mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        mVideoView.setVideoURI(uri);
        mVideoView.start();
    }

    public void setRestoreState(boolean restoreState) {
        mRestoreState = restoreState;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // 不恢复时滑杆保持 initVideoByURI 选的整段
        if (mRestoreState) {
            super.dispatchRestoreInstanceState(container);
        }
    }

    public void setOnVariableSpeedButtonClick(OnVariableSpeedButtonClick onVariableSpeedButtonClick) {
        mOnVariableSpeedButtonClick = onVariableSpeedButtonClick;
    }

    public interface OnVariableSpeedButtonClick {
        void onCancelClick();

        void onConfirmClick(long startTime, long endTime);
    }
}
