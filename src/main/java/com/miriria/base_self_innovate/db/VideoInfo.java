package com.miriria.base_self_innovate.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 视频库里的一条视频
 */
@Entity
public class VideoInfo {

    @Id(autoincrement = true)
    private Long id;

    private long createTime;

    @NotNull
    private String videoName;

    @NotNull
    private String videoPath;

    /**
     * 视频来源
     */
    private int source;

    @Generated
    public VideoInfo(Long id, long createTime, @NotNull String videoName,
            @NotNull String videoPath, int source) {
        this.id = id;
        this.createTime = createTime;
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.source = source;
    }

    @Generated
    public VideoInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVideoName() {
        return this.videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getSource() {
        return this.source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
