// Stand-in for Matisse (com.zhihu.matisse:matisse), which no reachable Maven repository serves:
// the options of the picker being opened (an ImageEngine can't travel in an Intent).
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean showSingleMediaType;
    public boolean countable;
    public int maxSelectable = 1;
    public List<Filter> filters = new ArrayList<>();
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine = new GlideEngine();
    public boolean showPreview = true;

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /**
     * Unlike Matisse, which resets the one shared instance in place, this stub replaces it, so
     * references taken earlier keep the old options.
     */
    public static SelectionSpec getCleanInstance() {
        sInstance = new SelectionSpec();
        return sInstance;
    }

    private boolean allOfKind(boolean video) {
        for (MimeType type : mimeTypeSet) {
            if (type.isVideo() != video) {
                return false;
            }
        }
        return true;
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && allOfKind(false);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && allOfKind(true);
    }
}
