// Stand-in for the Tencent X5 DownloadListener (com.tencent.smtt.sdk): Android's DownloadListener,
// onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength).
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
