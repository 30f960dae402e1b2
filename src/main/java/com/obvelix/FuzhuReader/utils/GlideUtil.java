/*
 * Loads an image URL into an ImageView with Glide, using options from the caller, and ties the
 * request to the given context's lifecycle.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
