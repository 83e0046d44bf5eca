/*
 * Loads an image from a URL into an ImageView through Glide, and every variant lets Glide choose
 * the disk caching automatically. Each call builds a fresh request from the given context, so the
 * class holds no state between calls.
 */
package com.Talrovan.FamilyU.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class GlideUtils {
    fun loadImg(context: Context, url: String, view: ImageView) {
        Glide.with(context).load(url)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(view)
    }

    /**
     * placeImgRes is drawn in the view until the image from the URL arrives.
     */
    fun loadImg(context: Context, url: String, view: ImageView, placeImgRes: Int) {
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(placeImgRes).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .into(view)
    }
    fun loadImgRadus(context: Context, url: String, view: ImageView) {
        // Rounds the corners of the loaded bitmap with a radius of 5 pixels.
        val options = RequestOptions.bitmapTransform(RoundedCorners(5))
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(context).load(url)
            .apply(options)
            .into(view)
    }
}
