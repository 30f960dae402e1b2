package com.obvelix.FuzhuReader.PermissionUtils;

/**
 * 权限接口
 */

public interface PermissionInterface {
    /**
     * 请求code
     * @return
     */
    int getPermissionsRequestCode();

    /**
     * 权限数组
     *
     * @return
     */
    String[] getPermissions();

    /**
     * 权限失败时的回调
     * 该方法必须要有，其他操作可选：Toast提示、执行onBackPressed()、关闭页面
     *
     */
    void requestPermissionsFail();

    /**
     * 权限请求成功后的回调
     */
    void requestPermissionsSuccess();
}
