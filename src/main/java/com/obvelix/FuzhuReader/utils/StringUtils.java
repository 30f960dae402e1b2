/*
 * Tests whether a string is null or has no characters; whitespace-only strings count as non-empty.
 */
package com.obvelix.FuzhuReader.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null或长度为0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
