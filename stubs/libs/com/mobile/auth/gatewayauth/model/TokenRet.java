// Stand-in for the one-click phone login SDK's result (com.mobile.auth.gatewayauth): a plain stand-in,
// not the vendor's sign-in service. The setters are there for JSON parsing.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
