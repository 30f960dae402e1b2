// Stand-in for the one-click phone login SDK's custom view click (com.mobile.auth.gatewayauth): a plain stand-in, not the vendor's sign-in service.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
