/*
 * Fixed Weibo login settings: scope, app key and post-login redirect address.
 */
package com.obvelix.FuzhuReader.WeiBo;

public interface WebConstants {
    String SCOPE = null;
    String APP_KEY ="YOUR_WEIBO_APP_KEY";// 新浪微博开放平台应用对应的APP_KEY
    String HOSTTHIRD = "http://account.reader.example/weibo/fzLogin";   //微博登录成功后跳转url
}
