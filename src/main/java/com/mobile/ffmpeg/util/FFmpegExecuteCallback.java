/*
 * Callbacks made by FFmpegAsyncUtils and FFmpegAsyncUtils2: start first, progress updates while
 * running, then exactly one of succeed, failed or cancel.
 */
package com.mobile.ffmpeg.util;

/**
 * FFmpeg 执行过程的回调，都在主线程
 */
public interface FFmpegExecuteCallback {

    void onFFmpegStart();

    void onFFmpegSucceed(String message);

    void onFFmpegFailed(String message);

    /**
     * 已处理的时长（毫秒）
     */
    void onFFmpegProgress(Integer progress);

    void onFFmpegCancel();
}
