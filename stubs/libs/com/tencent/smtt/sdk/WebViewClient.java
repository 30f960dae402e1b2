// Stand-in for the Tencent X5 WebViewClient (com.tencent.smtt.sdk): Android's WebViewClient whose
// page events come with the X5 WebView type.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished((WebView) view, url);
    }
}
