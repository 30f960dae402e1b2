/*
 * Wraps Android runtime permissions so callers can use the same calls on any API level. Below API
 * 23 every check reports granted and requests do nothing. A caller usually gets the denied subset
 * first, then requests only those permissions. The user's answer does not come back from these
 * methods; it arrives later in the activity's onRequestPermissionsResult callback under the given
 * request code.
 */
package com.obvelix.FuzhuReader.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * 权限工具
 */

public class PermissionUtil {
    /**
     * 检查权限是否可用
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        // Runtime checks only exist from API 23; older platforms grant permissions at install
        // time, so the check is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * 请求权限，结果会在 onRequestPermissionsResult(int, String[], int[]) 中回调
     *
     * @param activity
     * @param permission
     * @param requestCode
     */
    public static void requestPermissions(Activity activity, String[] permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permission, requestCode);
        }
    }

    /**
     * 返回权限集中被拒绝的权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static String[] getDeniedPermissions(Context context, String[] permission) {
        // Example: for {CAMERA, STORAGE} where only STORAGE is denied, the result is {STORAGE}.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission;
            ArrayList<String> permissions = new ArrayList<>();
            for (String value : permission){
                checkSelfPermission = context.checkSelfPermission(value);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED){
                    permissions.add(value);
                }
            }
            if (permissions.size() > 0) {
                return permissions.toArray(new String[permissions.size()]);
            }
        }
        // Null, not an empty array, means nothing is denied, and it is also the result below API
        // 23, so callers must null-check before requesting.
        return null;
    }
}
