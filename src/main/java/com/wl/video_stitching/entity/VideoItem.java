/*
 * Plain holder for one video's name, duration, size and file path. The no-argument constructor
 * creates an empty item to fill through setters, and the full constructor builds it in one call.
 * No field is checked, so values are stored exactly as given.
 */
package com.wl.video_stitching.entity;

/**
 * 相册里的一个视频：名称、时长（毫秒）、大小、路径
 */
public class VideoItem {
    private String name;
    private long duration;
    private long size;
    private String videoPath;

    public VideoItem() {
    }

    public VideoItem(String name, long duration, long size, String videoPath) {
        this.name = name;
        this.duration = duration;
        this.size = size;
        this.videoPath = videoPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
