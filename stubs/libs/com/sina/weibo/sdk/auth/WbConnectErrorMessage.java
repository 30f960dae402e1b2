// Stand-in for the old Weibo SDK's sign-in error (com.sina.weibo.sdk): a plain stand-in, not the vendor's sign-in service.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
