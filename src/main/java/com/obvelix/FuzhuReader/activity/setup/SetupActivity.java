/*
 * Builds the settings screen: it shows or hides the logout button, shows the size of the
 * downloaded-books folder, and shows the app version with an update row. initView creates the
 * presenter, which receives this activity both as the view and as the Activity. initDate reads the
 * person table, wires the listeners and starts the version request. The presenter delivers that
 * result asynchronously to edition(). Logout clears the login flag, deletes each person row loaded
 * at startup, and closes the screen.
 */
package com.obvelix.FuzhuReader.activity.setup;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.VersionResultBean;
import com.obvelix.FuzhuReader.dialog.DialogFillet;
import com.obvelix.FuzhuReader.utils.DataCleanManager;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 设置首页
 */

public class SetupActivity extends BaseActivity implements SetupModel.View {
    @BindView(R.id.setup_signout)
    TextView setup_signout;
    @BindView(R.id.setup_personal)
    RelativeLayout setup_personal;
    @BindView(R.id.setup_account)
    RelativeLayout setup_account;
    @BindView(R.id.setup_about)
    RelativeLayout setup_about;
    @BindView(R.id.setup_cache)
    RelativeLayout setup_cache;
    @BindView(R.id.setup_tv_cache)
    TextView setup_tv_cache;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.setup_update)
    RelativeLayout setup_update;
    /**
     * Created in initDate before querySQ, which needs it; the logout listener reuses it.
     */
    private DatabaseHelper dbHelper;
    /**
     * UID of the last person row, or "0" when the login flag is false; "0" hides the logout
     * button.
     */
    private String userid = "";
    /**
     * Scratch value for querySQ's loop; afterwards it holds the last row's UID.
     */
    private String UID = "";
    /**
     * Every UID read by querySQ in initDate; the logout confirmation deletes a row for each of
     * these.
     */
    private ArrayList<String> mUIDArray;
    /**
     * Confirmation dialog for logout: its Send callback logs out and Back only closes it.
     */
    private DialogFillet DialogFillet;
    private VersionResultBean versionResultInfo;
    private SetupPresenter mPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("设置", v -> finish());
        WeakReference<SetupActivity> weakReference = new WeakReference<>(this);
        // The presenter is given this activity both as the view, for version results, and as the
        // Activity, for navigation.
        mPresenter = new SetupPresenter(weakReference.get(), this);
    }

    @Override
    protected void initDate() {
        mUIDArray = new ArrayList<>();
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        querySQ();
        getUID();
        // "0" stands for logged out, whether the table is empty of logins or the login flag is
        // off.
        if (userid.equals("0")) {
            setup_signout.setVisibility(View.GONE);
        } else {
            setup_signout.setVisibility(View.VISIBLE);
        }
        // The same folder path is cleared by the cache row below, so the two must stay in step.
        File downfile = new File(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks");
        try {
            // If measuring fails, the label keeps its layout text and only the stack trace is
            // printed.
            setup_tv_cache.setText(DataCleanManager.getCacheSize(downfile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //退出登录按钮
        DialogFillet = new DialogFillet(this, "确定", "取消", "#232526", "#FF507E");
        setup_signout.setOnClickListener(v -> {
            DialogFillet.show();
            // The dialog window's background is set to transparent only after show().
            DialogFillet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        });
        DialogFillet.setSendListener(new DialogFillet.SendListener() {
            @Override
            public void Send() {
                // Clearing this flag first makes later getUID calls here and in the presenter
                // report "0".
                preferences.setlogin(SetupActivity.this, "is_user_login_showed", false);
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // Only the UIDs loaded in initDate are deleted; rows added while this screen was
                // open stay.
                for (int i = 0; i < mUIDArray.size(); i++) {
                    db.delete("person", "UID = ?", new String[]{mUIDArray.get(i)});
                }
                db.close();
                DialogFillet.dismiss();
                finish();
            }

            @Override
            public void Back() {
                DialogFillet.dismiss();
            }
        });
        //更新
        setup_update.setEnabled(false);
        setup_update.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        setup_personal.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        setup_account.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        setup_about.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
        setup_cache.setOnClickListener(v -> {
            DataCleanManager.deleteFolderFile(Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks", true);
            // The label is reset to a fixed text rather than measured again.
            setup_tv_cache.setText("0.0M");
            UIUtils.showToast(mContext, "清理成功！");
        });
        // Shows the local version name until the server result arrives.
        tvUpdate.setText("当前版本" + UIUtils.getVerName(this));
        // The result reaches edition() only on success; on error the presenter shows a toast and
        // the row stays disabled.
        mPresenter.version();
    }

    @Override
    public void edition(VersionResultBean versionResultBean) {
        versionResultInfo = versionResultBean;
        if (versionResultInfo.getRETCODE() == 200) {
            if (versionResultInfo.getDATA().getVERSION().size() != 0) {
                int versionCode = Integer.parseInt(versionResultInfo.getDATA().getVERSION().get(0).getNEW_VERSION_CODE());//服务器版本号
                int verCode = UIUtils.getVersionCode(UIUtils.getContext());//本地版本号
                if (versionCode > verCode) {
                    setup_update.setEnabled(true);
                    tvUpdate.setText("发现新版本" + versionResultInfo.getDATA().getVERSION().get(0).getNEW_VERSION_NAME());
                    tvUpdate.setTextColor(Color.parseColor("#FF507E"));
                } else {
                    setup_update.setEnabled(false);
                    tvUpdate.setText("当前版本" + UIUtils.getVerName(this));
                    tvUpdate.setTextColor(Color.parseColor("#888888"));
                }
            } else {
                setup_update.setEnabled(false);
                tvUpdate.setText("当前版本" + UIUtils.getVerName(this));
                tvUpdate.setTextColor(Color.parseColor("#888888"));
            }
        } else {
            setup_update.setEnabled(false);
            tvUpdate.setText("当前版本" + UIUtils.getVerName(this));
            tvUpdate.setTextColor(Color.parseColor("#888888"));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SetupActivity_ViewBinding, using the window's decor
        // view.
        ButterKnife.bind(this);
    }

    /**
     * 查询数据库中保存的所有UID
     */
    private void querySQ() {
        // Cleared first so a repeated call does not add the same UIDs twice.
        mUIDArray.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //查询数据
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            mUIDArray.add(UID);
        }
        cursor.close();
        db.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 is passed on to this screen's caller and closes it. The presenter starts
        // account management for a result.
        if (resultCode == 100) {
            setResult(100);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查找数据库中保存的UID
     */
    private void getUID() {
        SQLiteDatabase db = new DatabaseHelper(UIUtils.getContext()).getWritableDatabase();
        //查询获得游标
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Each row overwrites userid, so the last row wins; an empty table leaves the previous
            // value.
            userid = cursor.getString(cursor.getColumnIndex("UID"));
        }
        cursor.close();
        db.close();
        // A false login flag overrides any stored row.
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            userid = "0";
        }
    }
}
