/*
 * Loads whichever path object the banner supplies into its ImageView through Glide, with no
 * options applied.
 */
package com.next.lbsupermarket.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Banner pages loaded with Glide.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
