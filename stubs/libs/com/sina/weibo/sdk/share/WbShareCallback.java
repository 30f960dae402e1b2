// Stand-in for the old Weibo SDK's share callback (com.sina.weibo.sdk): a plain stand-in, not the vendor's share service.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
