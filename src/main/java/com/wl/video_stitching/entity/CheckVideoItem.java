/*
 * Pairs a VideoItem with a selected flag so a list can track which videos are checked; both are
 * public fields and are also reachable through the accessors.
 */
package com.wl.video_stitching.entity;

public class CheckVideoItem {
    public boolean isSelect;   //是否选中
    public VideoItem videoItem;//具体的视频实体类

    public CheckVideoItem() {
    }

    public CheckVideoItem(boolean isSelect, VideoItem videoItem) {
        this.isSelect = isSelect;
        this.videoItem = videoItem;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }
}
