// Stand-in for the old Weibo SDK's image share object (com.sina.weibo.sdk): a plain stand-in, not the vendor's share service.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
