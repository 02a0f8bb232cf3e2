/*
 * Banner image loader that hands whatever path object it gets to Glide and shows it center-cropped
 * in the banner's ImageView.
 */
package com.torvivik.scsm.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        Glide.with(context)
                .load(path)
                .centerCrop()
                .into(imageView);
    }
}
