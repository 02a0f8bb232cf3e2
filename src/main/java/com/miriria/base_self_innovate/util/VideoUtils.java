/*
 * Reads a video's duration and registers saved videos or images with the system media store; the
 * duration reader feeds the video row's DURATION column.
 */
package com.miriria.base_self_innovate.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 视频工具
 */
public class VideoUtils {

    /**
     * 视频时长（毫秒），读不到时为 0
     */
    public static int getRingDuring(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is milliseconds as text; a missing value and any source or
            // parse failure both yield 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            LogUtil.e("读取视频时长失败：" + path);
            return 0;
        } finally {
            try {
                // Release runs on every path, and an error from it is swallowed so it can't
                // replace the return value.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把文件登记到系统媒体库，相册里就能看到
     */
    public static Uri insertIntoMediaStore(Context context, boolean isVideo, File saveFile, long createTime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        // createTime is in milliseconds, but DATE_ADDED and DATE_MODIFIED take seconds, so 5000
        // becomes 5; DATE_TAKEN below keeps milliseconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, createTime / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, createTime / 1000);
        Uri uri;
        if (isVideo) {
            // The MIME type is fixed by isVideo, not read from the file: every video is tagged
            // video/mp4 and every image image/jpeg.
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, createTime);
            values.put(MediaStore.Video.VideoColumns.DURATION, getRingDuring(saveFile.getAbsolutePath()));
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, createTime);
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return context.getContentResolver().insert(uri, values);
    }
}
