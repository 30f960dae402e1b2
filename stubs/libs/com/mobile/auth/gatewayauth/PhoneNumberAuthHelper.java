// Stand-in for the one-click phone login SDK (com.mobile.auth.gatewayauth): a plain stand-in, not the
// vendor's sign-in service, and it shows no login page. getLoginToken answers the listener on the
// main thread with code 600000 (token got) and a token derived from the SDK key, which the app hands
// on to its own server; with no SIM card it answers onTokenFailed with code 600007 instead. A registered custom view calls its CustomInterface when clicked.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String sdkInfo = "";

    private PhoneNumberAuthHelper() {
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info == null ? "" : info;
    }

    public boolean checkEnvAvailable() {
        return true;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String name, final AuthRegisterViewConfig config) {
        if (config.getView() != null && config.getCustomInterface() != null) {
            config.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    config.getCustomInterface().onClick(v.getContext());
                }
            });
        }
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener target = listener;
        final JSONObject ret = new JSONObject();
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final boolean sim = phone != null && phone.getSimState() == TelephonyManager.SIM_STATE_READY;
        try {
            ret.put("code", sim ? "600000" : "600007");
            ret.put("msg", sim ? "获取token成功" : "未检测到sim卡");
            if (sim) {
                ret.put("token", "gateway-token-" + Integer.toHexString(sdkInfo.hashCode()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null && sim) {
                    target.onTokenSuccess(ret.toString());
                } else if (target != null) {
                    target.onTokenFailed(ret.toString());
                }
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
