/*
 * Runs one FFmpeg command written as a single string. The string is split into arguments on the
 * background thread and run through FFmpegCmd. The exit code and message reach an optional
 * FFmpegExecuteCallback on the main thread.
 */
package com.mobile.ffmpeg.util;

import android.os.AsyncTask;

import com.mobile.ffmpeg.FFmpegCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台执行一条写成字符串的 FFmpeg 命令（参数以空格分隔）；cancel(true) 会停止它
 */
public class FFmpegAsyncUtils2 extends AsyncTask<String, Integer, Boolean> {

    private FFmpegExecuteCallback mCallback;

    private String mMessage = "";

    public FFmpegAsyncUtils2 setCallback(FFmpegExecuteCallback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (mCallback != null) {
            mCallback.onFFmpegStart();
        }
    }

    @Override
    protected Boolean doInBackground(String... commands) {
        List<String> args = new ArrayList<>();
        // Only commands[0] is read, and further strings passed to execute are ignored. Splitting
        // on single spaces and dropping empty pieces turns "-y  -i a.mp4" into three arguments, so
        // no argument can contain a space.
        for (String arg : commands[0].split(" ")) {
            if (!arg.isEmpty()) {
                args.add(arg);
            }
        }
        FFmpegCmd cmd = new FFmpegCmd();
        try {
            int code = cmd.exec(args.toArray(new String[0]), new FFmpegCmd.OnProgressListener() {
                @Override
                public void onProgress(int timeMs) {
                    publishProgress(timeMs);
                }
            });
            mMessage = cmd.getMessage();
            // Exit code 0 is success; any other code or an exception reports failure, and an
            // exception appends its text to FFmpegCmd's message.
            return code == 0;
        } catch (Exception e) {
            mMessage = cmd.getMessage() + e;
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mCallback != null) {
            mCallback.onFFmpegProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (mCallback == null) {
            return;
        }
        if (success) {
            mCallback.onFFmpegSucceed(mMessage);
        } else {
            mCallback.onFFmpegFailed(mMessage);
        }
    }

    @Override
    protected void onCancelled() {
        if (mCallback != null) {
            mCallback.onFFmpegCancel();
        }
    }
}
