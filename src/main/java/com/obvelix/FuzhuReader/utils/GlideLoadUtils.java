/*
 * Loads image URLs through one shared instance and drops the request when the activity is
 * finishing or destroyed. The same drawable is shown while loading and on failure.
 */
package com.obvelix.FuzhuReader.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片，页面已销毁时不再加载
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Activity activity, String url, ImageView imageView, int defaultImage) {
        // Glide.with throws for a destroyed activity, so this check has to come first.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url)
                .apply(new RequestOptions().placeholder(defaultImage).error(defaultImage))
                .into(imageView);
    }
}
