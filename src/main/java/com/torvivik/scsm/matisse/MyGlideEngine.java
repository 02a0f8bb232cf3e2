/*
 * Loads picker thumbnails with Glide as bitmaps, sized resize by resize and centre-cropped,
 * showing the placeholder until the image arrives. GIF thumbnails take the same path, so they
 * appear as still bitmaps.
 */
package com.torvivik.scsm.matisse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's thumbnails through Glide, centre-cropped to the requested square.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) asks Glide for a square of the requested size, and centerCrop
        // fills that square without distortion.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }
}
