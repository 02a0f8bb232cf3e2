/*
 * Runs the argument arrays passed to execute through FFmpegCmd, one after another on the
 * background thread. Progress and the outcome go to an optional FFmpegExecuteCallback on the main
 * thread, and the first failing command ends the batch.
 */
package com.mobile.ffmpeg.util;

import android.os.AsyncTask;

import com.mobile.ffmpeg.FFmpegCmd;

/**
 * 在后台依次执行一条或多条 FFmpeg 命令；cancel(true) 会停止正在执行的命令
 */
public class FFmpegAsyncUtils extends AsyncTask<String[], Integer, Boolean> {

    private FFmpegExecuteCallback mCallback;

    private String mMessage = "";

    /**
     * Returns this for chaining; set it before execute, or onFFmpegStart is skipped.
     */
    public FFmpegAsyncUtils setCallback(FFmpegExecuteCallback callback) {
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
    protected Boolean doInBackground(String[]... commands) {
        for (String[] command : commands) {
            // Checked before each command, so a batch cancelled while the first command runs never
            // starts the second.
            if (isCancelled()) {
                return false;
            }
            FFmpegCmd cmd = new FFmpegCmd();
            try {
                int code = cmd.exec(command, new FFmpegCmd.OnProgressListener() {
                    @Override
                    public void onProgress(int timeMs) {
                        publishProgress(timeMs);
                    }
                });
                // Only the last command run leaves its message; if the first of two exits with 1,
                // the second never runs and onFFmpegFailed receives the first's message.
                mMessage = cmd.getMessage();
                if (code != 0) {
                    return false;
                }
            } catch (Exception e) {
                mMessage = cmd.getMessage() + e;
                return false;
            }
        }
        return true;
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
