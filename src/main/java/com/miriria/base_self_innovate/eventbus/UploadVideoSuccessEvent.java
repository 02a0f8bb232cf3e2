/*
 * Carries a status flag, the saved video path and the file name. There are no setters, so the
 * values stay as they were when constructed.
 */
package com.miriria.base_self_innovate.eventbus;

/**
 * Wi-Fi 传输收到视频后发出的事件
 */
public class UploadVideoSuccessEvent {

    private boolean status;
    private String videoPath;
    private String fileName;

    public UploadVideoSuccessEvent(boolean status, String videoPath, String fileName) {
        this.status = status;
        this.videoPath = videoPath;
        this.fileName = fileName;
    }

    public boolean isStatus() {
        return status;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getFileName() {
        return fileName;
    }
}
