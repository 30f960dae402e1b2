// Stand-in for XUpdate's OnFileDownloadListener (com.xuexiang.xupdate.service): progress of the APK download.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /** progress from 0 to 1 of total bytes */
    void onProgress(float progress, long total);

    /** The APK is on disk; true asks for it to be installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
