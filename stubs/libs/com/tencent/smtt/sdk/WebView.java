// Stand-in for the Tencent X5 WebView (com.tencent.smtt.sdk): Android's own WebView; pages of the app's
// placeholder hosts (*.example) load from the backend, as every other request of the app does.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.allen.library.RxHttpUtils;

import okhttp3.HttpUrl;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        HttpUrl http = HttpUrl.parse(url);
        super.loadUrl(http == null ? url : RxHttpUtils.toBackend(http).toString());
    }
}
