// Stand-in for the old Weibo SDK (com.sina.weibo.sdk): a plain stand-in, not the vendor's sign-in or
// share service. install keeps the app's AuthInfo for the sign-in stand-in.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
