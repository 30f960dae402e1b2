/*
 * Opens the url passed in the starting Intent inside an X5WebView and manages that view over the
 * activity's life. initDate turns on hardware acceleration, starts the load, and attaches a client
 * that records each finished page's title. The back key walks back through the page history before
 * falling back to default handling, and onDestroy hides and destroys the web view before the base
 * class tears down.
 */
package com.obvelix.FuzhuReader.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.view.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * App 加载腾讯X5WebView
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;
    private String mtitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void initDate() {
        initHardwareAccelerate();
        String INTENT_LOAD_URL = getIntent().getStringExtra("url") + "";
        // The load starts only when the text is non-empty; the client below is attached after
        // loadUrl has been issued.
        if (!StringUtils.isEmpty(INTENT_LOAD_URL)) {
            webView.loadUrl(INTENT_LOAD_URL);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // mtitle keeps its previous value when a finished page has an empty title.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mtitle = title;
                }
            }
        });
    }

    private void initHardwareAccelerate() {
        try {
            // The flag is set only when the parsed SDK level is 11 or higher; any exception from
            // parsing or setting flags is swallowed, leaving the window as it was.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {// 开启硬件加速
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the activity stays open while the page
            // has history to go back to.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden and destroyed before super.onDestroy runs.
        webView.setVisibility(View.GONE);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
