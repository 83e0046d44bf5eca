/*
 * Wraps Glide for the app's image views. defaultWith and headWith both go through load(). load()
 * first drops a call whose context is gone and sets the placeholder for a missing url before
 * starting a request. pictures lays a post's picture urls into a three-column grid whose cells are
 * loaded through defaultWith.
 */
package com.next.lbsupermarket.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.next.lbsupermarket.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Glide loads used across the screens. An empty url ("", null, "null") shows the placeholder zanwu_tupian.
 */
public class ImageLoader {

    /**
     * Shared by every defaultWith call. It applies no transformation and only turns off Glide's
     * transition animation.
     */
    public static RequestOptions options = new RequestOptions().dontAnimate();

    public static void defaultWith(Context context, String url, ImageView imageView) {
        load(context, url, imageView, options);
    }

    /** Round head picture. */
    public static void headWith(Context context, String url, ImageView imageView) {
        // Builds fresh options on each call so that circleCrop is never added to the shared
        // options.
        load(context, url, imageView, new RequestOptions().dontAnimate().circleCrop());
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions requestOptions) {
        // Glide refuses to start a load for a destroyed activity, so such calls return without
        // touching the view.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        // The text "null" is treated like an empty url, so a missing value sent as that word also
        // shows the placeholder.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            imageView.setImageResource(R.mipmap.zanwu_tupian);
            return;
        }
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /** A post's pictures in its row's strip, three a line, as MyReleaseActivity shows them. */
    public static void pictures(Context context, RecyclerView strip, List<String> urls) {
        // With null urls the strip is left as it was.
        if (urls == null) {
            return;
        }
        // A new layout manager and adapter are set on each call. The adapter is bound to the given
        // list itself.
        strip.setLayoutManager(new GridLayoutManager(context, 3));
        strip.setAdapter(new CommonAdapter<String>(context, R.layout.item_pictrue, urls) {
            @Override
            protected void convert(ViewHolder holder, String url, int position) {
                // context here is the method's parameter, captured by the anonymous adapter.
                defaultWith(context, url, holder.getConvertView().findViewById(R.id.image));
            }
        });
    }

    /** The banner loader under the name TuanGouDetailActivityV2 uses. */
    public static class GlideImageLoader extends com.next.lbsupermarket.utils.GlideImageLoader {
    }
}
