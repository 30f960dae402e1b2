// Stand-in for the Pangle ads SDK's manager (com.bytedance.sdk.openadsdk): a plain stand-in, not the vendor's ad service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
