// Stand-in for the old Weibo SDK's app registration (com.sina.weibo.sdk): a plain stand-in, not the vendor's sign-in service.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
