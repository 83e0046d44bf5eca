package com.next.lbsupermarket.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads used across the screens. An empty url ("", null, "null") clears the view.
 */
public class ImageLoader {

    public static RequestOptions options = new RequestOptions().dontAnimate();

    public static void defaultWith(Context context, String url, ImageView imageView) {
        load(context, url, imageView, options);
    }

    /** Round head picture. */
    public static void headWith(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions().dontAnimate().circleCrop());
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions requestOptions) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /** The banner loader under the name TuanGouDetailActivityV2 uses. */
    public static class GlideImageLoader extends com.next.lbsupermarket.utils.GlideImageLoader {
    }
}
