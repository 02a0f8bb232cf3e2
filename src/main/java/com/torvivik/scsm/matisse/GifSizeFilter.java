/*
 * A Matisse filter for GIF items. It reads each item's pixel bounds and checks them, along with
 * the item's byte size, against the limits given at construction. It returns a dialog-type
 * IncapableCause to block the item, or null to let it through.
 */
package com.torvivik.scsm.matisse;

import android.content.Context;
import android.graphics.Point;

import com.torvivik.scsm.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Refuses GIFs narrower or lower than the given pixels, or larger than the given bytes. Other
 * images pass.
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Only GIF is listed. needFiltering checks this set to decide whether filter examines an
        // item at all.
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.GIF);
        return types;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // Failing any one limit is enough to refuse the item. For example, with limits of 320 by
        // 320 pixels and 5 MB, a small 400 by 200 GIF still fails on height.
        if (size.x < mMinWidth || size.y < mMinHeight || item.size > mMaxSize) {
            // The message is filled with the minimum width and with the byte limit converted to
            // megabytes as text.
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.bind_error_gif, mMinWidth,
                    String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }
        return null;
    }
}
