// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils), which no registry serves: Glide loads the
// image, placeholder hosts (*.example) pointing at the backend.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.allen.library.RxHttpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class BitmapUtils {

    /** URLs whose cached image was dropped, with the key that makes the next load fetch them anew. */
    private static final Map<String, Long> CLEARED = new HashMap<>();

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void display(ImageView container, String uri) {
        HttpUrl url = uri == null ? null : HttpUrl.parse(uri);
        Long cleared = CLEARED.get(uri);
        Glide.with(context)
                .load(url == null ? uri : RxHttpUtils.toBackend(url).toString())
                .signature(new ObjectKey(cleared == null ? 0L : cleared))
                .into(container);
    }

    public void clearCache(String uri) {
        forget(uri);
    }

    public void clearMemoryCache(String uri) {
        forget(uri);
    }

    public void clearDiskCache(String uri) {
        forget(uri);
    }

    private static void forget(String uri) {
        CLEARED.put(uri, System.nanoTime());
    }
}
