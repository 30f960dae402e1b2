/*
 * Update prompt built on an Android Dialog: onCreate inflates the layout, sizes the window and
 * wires both buttons to onClick, which forwards taps to the caller's VersionListener. After
 * show(), the caller fills in the text, may hide the cancel button, and feeds download progress
 * back through setProgress.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;

/**
 * 版本更新 弹框
 * Shows the new version and its notes. "立即更新" reports start() and turns the dialog into a
 * download progress; "以后再说" reports back(), and setClose() removes it for a forced update. The
 * views exist once the dialog is shown, so the setters are called after show().
 */
public class VersionManageDialog extends Dialog implements View.OnClickListener {

    private TextView tv_version_name;
    private TextView tv_version_content;
    private TextView tv_version_update;
    private TextView tv_version_cancel;
    private ProgressBar pb_version;
    private VersionListener mVersionListener;

    public VersionManageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android accepts window features only ahead of
        // the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_manage);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度为屏幕的0.8
        lp.width = (int) (0.8 * getContext().getResources().getDisplayMetrics().widthPixels);
        window.setAttributes(lp);
        tv_version_name = (TextView) findViewById(R.id.tv_version_name);
        tv_version_content = (TextView) findViewById(R.id.tv_version_content);
        tv_version_update = (TextView) findViewById(R.id.tv_version_update);
        tv_version_cancel = (TextView) findViewById(R.id.tv_version_cancel);
        pb_version = (ProgressBar) findViewById(R.id.pb_version);
        tv_version_update.setOnClickListener(this);
        tv_version_cancel.setOnClickListener(this);
    }

    /**
     * The V prefix is added here, so versionName is passed without one.
     */
    public void setText(String content, String versionName) {
        tv_version_name.setText("发现新版本 V" + versionName);
        tv_version_content.setText(content);
    }

    /**
     * 强制更新：不可取消
     */
    public void setClose() {
        tv_version_cancel.setVisibility(View.GONE);
    }

    /**
     * @param progress download progress, 0 to 100
     */
    public void setProgress(int progress) {
        // Shows the bar on each call and echoes the number in the button label, e.g. 42 gives "下载中
        // 42%"; nothing here clamps the value.
        pb_version.setVisibility(View.VISIBLE);
        pb_version.setProgress(progress);
        tv_version_update.setText("下载中 " + progress + "%");
    }

    public void setVersionListener(VersionListener versionListener) {
        mVersionListener = versionListener;
    }

    @Override
    public void onClick(View v) {
        if (mVersionListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_version_update) {
            // Disabling the button first stops a second tap from calling start() again, and cancel
            // stays hidden for the rest of the download.
            tv_version_update.setEnabled(false);
            tv_version_cancel.setVisibility(View.GONE);
            setProgress(0);
            mVersionListener.start();
        } else if (v.getId() == R.id.tv_version_cancel) {
            // back() only reports the tap; the dialog stays open unless the listener dismisses it.
            mVersionListener.back();
        }
    }

    public interface VersionListener {
        void back();

        void start();
    }
}
