package com.next.lbsupermarket.utils.pictureselector;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageCacheUtils {

    /**
     * Glide's cached file of the url (downloading it if needed), or null. Must run off the main
     * thread; on it Glide refuses and null is returned.
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            // A failed download, an interrupted wait or a bad url all end here as null.
            return null;
        }
    }
}
