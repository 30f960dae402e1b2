/*
 * Holds a single public int constant, CLOSE_ALL1, set to 100.
 */
package com.obvelix.FuzhuReader.api;

public class Globack {

    // 退出
    public static final int CLOSE_ALL1 = 100;
}
