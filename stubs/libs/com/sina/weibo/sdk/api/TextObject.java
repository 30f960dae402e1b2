// Stand-in for the old Weibo SDK's text share object (com.sina.weibo.sdk): a plain stand-in, not the vendor's share service.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
}
