/*
 * Reads the platform's status_bar_height dimension in pixels, falling back to 0 when the system
 * does not define it.
 */
package com.obvelix.FuzhuReader.utils;

import android.app.Activity;

/**
 * 屏幕适配工具
 */
public class AutoUtils {

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
