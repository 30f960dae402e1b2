// Stand-in for the one-click phone login SDK's result listener (com.mobile.auth.gatewayauth): a plain stand-in, not the vendor's sign-in service.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
