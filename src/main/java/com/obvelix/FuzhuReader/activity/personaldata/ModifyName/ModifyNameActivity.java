/*
 * Lets the user change a nickname. Saving checks that the text is non-empty and passes the name
 * rule. It then hands the user ID, token and name to the presenter. When the server accepts, the
 * presenter calls upAccountData, which writes the new name into the local person table and closes
 * the screen. The user ID and token come from intent extras read in initView.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyName;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;

public class ModifyNameActivity extends BaseActivity implements ModifyNameModel.View {

    @BindView(R.id.modify_name)
    EditText modify_name;
    @BindView(R.id.modify_name_iv)
    ImageView modify_name_iv;

    private ModifyNamePresenter mPresenter;
    private DatabaseHelper mDatabaseHelper;
    private Intent mIntent;
    private String UID;
    private String token;

    /**
     * Written only when save is pressed, so upAccountData stores the submitted name, not whatever
     * the field holds when the response arrives.
     */
    String uName = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("编辑昵称", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.toolBar_black:
                        finish();
                        break;
                    case R.id.toolBar_ivRight:
                        uName = "" + modify_name.getText().toString();
                        if (StringUtils.isEmpty(uName)) {
                            UIUtils.showToast(ModifyNameActivity.this, "保存昵称不得为空！");
                            return;
                        } else {
                            // The rule itself lives in UIUtils.checkName; the toast asks for a
                            // nickname of 2 to 12 characters.
                            if (!UIUtils.checkName(uName)) {
                                UIUtils.showToast(ModifyNameActivity.this, "请输入2-12位的昵称号！");
                                return;
                            } else {
                                mPresenter.editUserName(UID, token, uName);
                            }
                        }
                        break;
                }
            }
        });
        WeakReference<ModifyNameModel.View> reference = new WeakReference<>(this);
        mPresenter = new ModifyNamePresenter(reference.get(), this);
        // The helper opens the local database on the application context, not on this activity.
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());

        mIntent = getIntent();
        // A missing extra becomes the text null, and upAccountData also uses that text as the row
        // key.
        UID = "" + mIntent.getStringExtra("uID");
        token = "" + mIntent.getStringExtra("token");
    }

    @Override
    protected void initDate() {
        EditTextUtils.clearButtonListener(modify_name, modify_name_iv);
    }

    @Override
    public void upAccountData() {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("UName", "" + uName);
        // Only rows whose UID column equals this user's ID change. If none match, nothing is
        // written and the screen still closes.
        db.update("person", values, "UID = ?", new String[]{UID});
        db.close();

        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_name;
    }
}
