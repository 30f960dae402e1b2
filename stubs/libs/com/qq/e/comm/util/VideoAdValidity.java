// Stand-in for the GDT ads SDK's ad validity (com.qq.e): a plain stand-in, not the vendor's ad service.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("ad is valid"),
    SHOWED("ad was already shown"),
    OVERDUE("ad has expired"),
    NONE_CACHE("ad material is not cached");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
