/*
 * Loads a URL into an ImageView with Glide, whose request follows the given context's lifecycle.
 */
package com.galderel.mobliephonecooling.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
