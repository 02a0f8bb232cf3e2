// Stand-in for Matisse (com.zhihu.matisse:matisse), which no reachable Maven repository serves:
// one MediaStore row the picker lists.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final String path;
    public final long size;
    /**
     * Milliseconds; 0 for images.
     */
    public final long duration;

    public Item(long id, String mimeType, Uri uri, String path, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType) || (mimeType == null && path != null && path.toLowerCase().endsWith(".gif"));
    }

    /**
     * Unlike Matisse, which judges by MIME type alone, this stub also counts a positive duration
     * as video.
     */
    public boolean isVideo() {
        return duration > 0 || (mimeType != null && mimeType.startsWith("video/"));
    }
}
