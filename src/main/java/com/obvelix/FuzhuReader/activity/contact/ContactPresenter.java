/*
 * Handles the contact screen's two actions. For the complaint text, onViewClick reloads UID from
 * the local person table and then either toasts a login prompt when UID is "0" or opens
 * NewSprayerActivity. QQGroup launches an external app through a fixed URI.
 */
package com.obvelix.FuzhuReader.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.mysprayer.newsprayer.NewSprayerActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ContactPresenter implements ContactModel.Presenter {

    private ContactModel.View mView;
    private Activity activity;

    private DatabaseHelper dbHelper;
    private Intent mIntent = new Intent();
    /**
     * 声明个人UID
     */
    private String UID;
    private String token;

    public ContactPresenter(ContactModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;

        dbHelper = new DatabaseHelper(UIUtils.getContext());
    }

    @Override
    public void onViewClick(android.view.View view) {
        // Only the complaint text's id is handled; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_contact_problem:
                getUID();
                // getUID sets UID to "0" whenever the login flag is off.
                if (UID.equals("0")) {//未登录
                    UIUtils.showToast(activity, "请先登录账号！");
                } else {
                    mIntent = new Intent(activity, NewSprayerActivity.class);
                    activity.startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * 获取个人UId，从数据库中提取
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 查询数据
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        // An absent or false flag forces UID and token to "0", overriding the rows read above.
        boolean is_user_login_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_user_login_showed) {
            UID = "0";
            token = "0";
        }
    }

    @Override
    public void QQGroup() {
        Intent intent = new Intent();
        // Implicit intent carrying only a data URI. If no installed app handles the scheme,
        // startActivity throws ActivityNotFoundException, which the empty catch absorbs, so the
        // tap has no visible effect.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
