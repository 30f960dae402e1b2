/*
 * Abstract base for screens that fixes the start-up order and shares UI helpers. onCreate sets the
 * layout from getLayout, stores this as mContext, runs initView, binds ButterKnife, runs initDate,
 * and then adjusts the window. The helpers tint the status bar, fill a toolbar by view id, exit on
 * a second back press, and close a SmartRefreshLayout's pending work. getResources keeps the font
 * scale at 1.0.
 */
package com.obvelix.FuzhuReader.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * The same object as this, set before initView runs.
     */
    protected Context mContext;
    /**
     * Set on the UI thread by exitBy2click and cleared by a Timer thread 2000 ms later.
     */
    private boolean isExit = false;
    protected final int DEFAULT_STATUS_BAR_ALPHA = 0;
    protected int page = 0;
    protected int count = 10;
    private LinearLayout mToolbar;
    /**
     * 在onCreate方法中进行初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        this.mContext = this;
        // Runs before ButterKnife.bind, so @BindView fields are still null here; initDate runs
        // after binding.
        initView(savedInstanceState);
        ButterKnife.bind(this);
        initDate();
        UIUtils.getWindow(getWindow());
        UIUtils.FlymeSetStatusBarLightMode(getWindow(), true);
        UIUtils.MIUISetStatusBarLightMode(getWindow(), true);
        // The result is dropped, but the call reaches the getResources override below, which
        // resets a non-default font scale once at creation.
        mContext.getResources();
    }

    /**
     * 全透明手机状态栏：
     */
    public void setStatusBarTranslucent() {
        StatusBarUtil.setTranslucentForImageView(this, DEFAULT_STATUS_BAR_ALPHA, null);
    }

    /**
     * From API 23, dark=true sets only the light-status-bar flag, giving dark icons. dark=false
     * sets LAYOUT_STABLE, which clears that flag because setSystemUiVisibility replaces all flags.
     * Older versions are left unchanged.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * 修改手机状态栏
     *
     * @param colorId
     */
    public void setStatusBarColor(int colorId) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, colorId), DEFAULT_STATUS_BAR_ALPHA);
        // Only the exact id R.color.white gets dark icons; another id whose value is also white
        // does not.
        if (colorId == R.color.white){
            setAndroidNativeLightStatusBar(this, true);
        } else {
            setAndroidNativeLightStatusBar(this, false);
        }

    }


    /**
     * 透明状态栏，使状态栏融合到布局中
     * 注意事项：需要在布局的中需要融合的地方添加：
     * android:clipToPadding="true"
     * android:fitsSystemWindows="true"
     */
    public void setStatusBarColorInFragment() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, DEFAULT_STATUS_BAR_ALPHA, null);
    }

    /**
     * 初始化界面布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);


    /**
     * 初始化数据相关
     */
    protected abstract void initDate();

    /**
     * 设置画布
     *
     * @return
     */
    protected abstract int getLayout();


    /**
     * 代码注入设置标题栏 常规类多，不需要逻辑的继承
     */
    protected void setTitleBar(String title, View.OnClickListener onBlackClickListener) {
        // A null or empty title keeps the layout's text. The layout must hold toolBar_title and
        // toolBar_black, or the lookup returns null and the call on it throws.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.toolBar_title)).setText(title);
        }
        ((ImageView) findViewById(R.id.toolBar_black)).setOnClickListener(onBlackClickListener);
    }

    /**
     * One listener serves both the back icon and the right text, so it must tell them apart by the
     * clicked view's id.
     */
    protected void setTitleBar(String title, String text, View.OnClickListener onBlackClickListener) {
        if (!TextUtils.isEmpty(title))
            ((TextView) findViewById(R.id.toolBar_title)).setText(title);
        ((ImageView) findViewById(R.id.toolBar_black)).setOnClickListener(onBlackClickListener);
        ((TextView) findViewById(R.id.toolBar_ivRight)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolBar_ivRight)).setText(text);
        ((TextView) findViewById(R.id.toolBar_ivRight)).setOnClickListener(onBlackClickListener);
    }

    /**
     * 双击退出
     */
    protected void exitBy2click() {
        // For example, presses at 0 s and 1.5 s exit. Presses at 0 s and 2.5 s show the prompt
        // twice, because the timer cleared the flag at 2 s.
        if (!isExit) {
            isExit = true;
            Toast toast = Toast.makeText(mContext, null, Toast.LENGTH_SHORT);
            toast.setText("再按一次退出程序");
            toast.show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // System.exit(0) then ends the whole process, not just this activity.
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 停止刷新
     *
     * @param smartRefreshLayout
     * @param b
     */
    protected void setFinishRefresh(SmartRefreshLayout smartRefreshLayout, boolean b) {
        // A running refresh is closed in preference to a running load-more, each with zero delay
        // and success reported.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh(0, true);// 传入false表示刷新失败
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadmore(0, true);// 传入false表示加载失败
        }
        // Applied even when nothing was pending; false stops further load-more.
        smartRefreshLayout.setEnableLoadmore(b);// true 可以 加载更多
    }

    /**
     * 保持原有的默认字体大小不设置字体变大
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // For example, a system scale of 1.3 is rewritten to 1.0, so sp sizes render at the
        // default; at 1.0 nothing is updated.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration newConfig = resources.getConfiguration();
            newConfig.fontScale = 1.0f;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

}
