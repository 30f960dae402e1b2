// Stand-in for xUtils 2's HttpRequest (com.lidroid.xutils.http.client): the method HttpUtils.send uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
