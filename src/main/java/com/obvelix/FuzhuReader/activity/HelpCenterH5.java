/*
 * Help-center page host that loads a url from the launching Intent in an X5WebView and exposes a
 * JsBridge to the page's scripts. Login state is read once into fields from the person table and
 * the login preference, and those fields decide whether the title-bar action opens SprayerActivity
 * or asks the user to log in. Page titles drive the title text and whether that action is visible.
 * Downloads go to an external app.
 */
package com.obvelix.FuzhuReader.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.mysprayer.sprayer.SprayerActivity;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.X5WebView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HelpCenterH5 extends BaseActivity {
    private X5WebView webView;
    private TextView webview_title, webview_right;
    private ImageView iv_back;
    private RelativeLayout rl_webview_title;
    /**
     * UID "0" is the logged-out marker tested by the right-hand button. getUID resets all four
     * fields to "0" when the login preference is off.
     */
    private String UID = "0", Token, UName, Member = "0";
    private DatabaseHelper mDatabaseHelper;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        webView = (X5WebView) findViewById(R.id.webView);
        webview_right = (TextView) findViewById(R.id.webview_right);
        webview_title = (TextView) findViewById(R.id.webview_title);
        rl_webview_title = (RelativeLayout) findViewById(R.id.rl_webview_title);
    }

    @Override
    protected void initDate() {
        initHardwareAccelerate();
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        // Runs before the click listeners are set, so UID is already filled in when the button is
        // tapped.
        getUID();
        Intent intent = getIntent();
        String url = "";
        // Never null after concatenation; a missing extra becomes the text null.
        url = "" + intent.getStringExtra("url");
        rl_webview_title.setBackgroundColor(getResources().getColor(R.color.white));
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Page scripts reach helpCenter through the global name JsBridge.
        webView.addJavascriptInterface(new JsBridge(HelpCenterH5.this), "JsBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // An empty title leaves the previous title and the button's visibility in place.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    webview_title.setText(title);
                    // The right button appears only on the page whose title is exactly 帮助反馈.
                    if (webview_title.getText().toString().equals("帮助反馈")) {
                        webview_right.setVisibility(View.VISIBLE);
                    } else {
                        webview_right.setVisibility(View.GONE);
                    }
                }
            }
        });
        //设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Downloads are not handled inside the WebView; the url is opened with ACTION_VIEW
                // by whichever app on the device handles it.
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                HelpCenterH5.this.startActivity(intent);
            }
        });
        iv_back.setOnClickListener(v -> {
            // The on-screen back icon mirrors onKeyDown: it goes back in web history when possible
            // and otherwise closes the activity.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        webview_right.setOnClickListener(v -> {
            // UID is the value read at startup, so a login made later is not seen until the
            // activity is created again.
            if (!UID.equals("0")) {
                startActivity(new Intent(HelpCenterH5.this, SprayerActivity.class));
            } else {
                UIUtils.showToast(this, "请先登录");
            }
        });
    }

    private void initHardwareAccelerate() {
        try {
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
        return R.layout.activity_h5_advert;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private void getUID() {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // Every row is read and each one overwrites the fields, so the last row of person wins; an
        // empty table keeps the defaults.
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            Token = cursor.getString(cursor.getColumnIndex("Token"));
            UName = cursor.getString(cursor.getColumnIndex("UName"));
            Member = cursor.getString(cursor.getColumnIndex("Member"));
        }
        cursor.close();
        db.close();
        // The preference overrides the table: when is_user_login_showed is false, all four fields
        // become "0" even if a row exists.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            Token = "0";
            UName = "0";
            Member = "0";
        }
    }
}
