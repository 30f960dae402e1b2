// Stand-in for the old Weibo SDK's sign-in callback (com.sina.weibo.sdk): a plain stand-in, not the vendor's sign-in service.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
