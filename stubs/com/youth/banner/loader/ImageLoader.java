// Stand-in for com.youth.banner.loader.ImageLoader of the youth Banner library (com.youth.banner),
// which no reachable registry serves: the loader a Banner asks to show each image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
