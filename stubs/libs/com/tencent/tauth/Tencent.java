// Stand-in for the QQ SDK (com.tencent.tauth): a plain stand-in, not the vendor's sign-in or share
// service. login answers the listener on the main thread with an openid and access_token derived
// from the app id, which the app hands on to its own server; a share is answered as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String accessToken;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String hash = Integer.toHexString(appId.hashCode());
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", "qq-openid-" + hash);
            response.put("access_token", "qq-token-" + hash);
            response.put("expires_in", 90L * 24 * 60 * 60);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        accessToken = response.optString("access_token");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(listener);
    }

    private void answerShare(final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }

    /**
     * Results reach the listener directly from login and the shares, so no activity result is
     * left to hand on here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
