/*
 * Returns uniform random integers from one shared Random.
 */
package com.obvelix.FuzhuReader.utils;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomUntil {

    private static final Random RANDOM = new Random();

    /** 返回 0 到 endNum（含）之间的随机数 */
    public static int getNum(int endNum) {
        // endNum must be between 0 and Integer.MAX_VALUE − 1; otherwise the bound is not positive
        // and nextInt throws IllegalArgumentException.
        return RANDOM.nextInt(endNum + 1);
    }
}
