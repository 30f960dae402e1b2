/*
 * Guards ad SDK setup with a static flag, so repeated init calls configure it only once per
 * process. get returns the SDK's manager without checking that flag.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告SDK初始化与获取
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_TT_APP_ID").build());
            // The flag is set only after init returns, so a thrown exception leaves it false and a
            // later call tries again.
            sInit = true;
        }
    }
}
