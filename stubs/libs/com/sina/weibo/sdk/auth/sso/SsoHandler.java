// Stand-in for the old Weibo SDK's sign-in handler (com.sina.weibo.sdk): a plain stand-in, not the
// vendor's sign-in service. authorize answers the listener on the main thread with a token whose
// uid is derived from the installed app key, which the app hands on to its own server.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        AuthInfo authInfo = WbSdk.getAuthInfo();
        String hash = Integer.toHexString(authInfo == null ? 0 : authInfo.getAppKey().hashCode());
        final Oauth2AccessToken token = new Oauth2AccessToken("wb-uid-" + hash, "wb-token-" + hash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(token);
            }
        });
    }

    /** authorize answers its listener itself, so no activity result is left to hand on here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
