// Stand-in for the Tencent X5 QbSdk (com.tencent.smtt.sdk): there is no X5 core to load; the web
// views are Android's own, ready at once.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** Reports at once: the core is ready, and the views are not X5 but Android's WebView (false). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        /** isX5Core: whether the X5 core is used instead of the system WebView. */
        void onViewInitFinished(boolean isX5Core);
    }
}
