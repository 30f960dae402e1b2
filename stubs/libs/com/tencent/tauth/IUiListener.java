// Stand-in for the QQ SDK's callback (com.tencent.tauth): a plain stand-in, not the vendor's sign-in service.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
