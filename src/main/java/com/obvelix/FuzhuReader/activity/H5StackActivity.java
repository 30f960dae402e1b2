/*
 * Hosts a web page: it reads a url and title from the launching Intent, loads the page in an
 * X5WebView with hardware acceleration requested, and shows a title bar whose back action finishes
 * the activity. The hardware back key walks the page history first.
 */
package com.obvelix.FuzhuReader.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.view.X5WebView;

public class H5StackActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;
    private  String mtitle ="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initDate() {
        initHardwareAccelerate();
        Intent intent =getIntent();
        String url="";
        // Concatenating with "" keeps url non-null, so an absent extra leaves the text null in it.
        url ="" + intent.getStringExtra("url");
        mtitle = intent.getStringExtra("title");
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        setTitleBar(mtitle,  v -> {
            finish();
        });
    }
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is a string, so it is parsed first. The empty catch leaves the
            // window unchanged if parsing or setting the flag fails.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.h5_advert_activity;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released along
        // with the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
