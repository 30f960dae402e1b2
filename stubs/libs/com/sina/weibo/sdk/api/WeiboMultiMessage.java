// Stand-in for the old Weibo SDK's share message (com.sina.weibo.sdk): a plain stand-in, not the vendor's share service.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
