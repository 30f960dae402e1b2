/*
 * Wraps one private SharedPreferences file, chosen by name, for reading and writing booleans.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，文件名由调用方指定
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value right away.
        sp.edit().putBoolean(key, value).apply();
    }
}
