/*
 * Base class for full-screen reading screens. onCreate hides the title bar and sets the
 * full-screen flag. It then inflates the subclass layout, styles the status and navigation bars,
 * and calls initView, initData and initListener in that order. The class also offers a spinner
 * dialog built on first use, a runtime permission helper, and a getResources override that pins
 * the font scale to 1.
 */
package com.obvelix.FuzhuReader.activity.read;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvelix.FuzhuReader.utils.UIUtils;

public abstract class BaseReadActivity extends Activity {

    private ProgressDialog mProgressDialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, so these calls come ahead
        // of setContentView and super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutRes());
        super.onCreate(savedInstanceState);
        UIUtils.getWindow(getWindow());
        UIUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));// 虚拟键盘（返回、主页、后台键）
        }
        // Subclasses can rely on the content view existing in initView, and on initView having run
        // before initData and initListener.
        initView();
        initData();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog is built once, so cancelable and message only take effect on the first call.
     * Later calls show it again with the settings from that first call.
     */
    public void showProgress(boolean cancelable, String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is not showing.
     */
    public void hideProgress() {
        if (null == mProgressDialog) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Asks only when the permission is not yet granted, and toasts permissionInfo first when the
     * system says a rationale should be shown. The outcome arrives in onRequestPermissionsResult
     * under requestCode.
     */
    protected void checkPermission(Activity context, String permission, int requestCode, String permissionInfo) {
        //如果没有赋予权限，则会进入if语句中
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {

            //判断是否需要给用户解释为何需要这个权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                Toast.makeText(this, permissionInfo, Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(context,
                        new String[]{permission},
                        requestCode);
            } else {
                //进入else后，进行申请权限
                ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
            }

        }
    }

    //字体大小不随系统设置缩放
    @Override
    public Resources getResources() {
        // Runs on every resource lookup. For example, a system font scale of 1.3 is overwritten
        // with 1.0 in the shared configuration, so sp text sizes render as at the default scale.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
