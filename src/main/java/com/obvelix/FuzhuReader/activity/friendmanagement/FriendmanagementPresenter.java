/*
 * Keeps the friend-management view, its activity and a database helper, and can load the signed-in
 * user's ID and token from the local person table.
 */
package com.obvelix.FuzhuReader.activity.friendmanagement;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class FriendmanagementPresenter implements FriendmanagementModel.Presenter{
    private FriendmanagementModel.View mView;
    private Intent mIntent = new Intent();
    private Activity activity;
    private DatabaseHelper dbHelper;
    private String UID;//用户ID
    private String token;//用户登录验证
    public FriendmanagementPresenter(FriendmanagementModel.View mView, Activity activity){
        this.dbHelper =new DatabaseHelper(UIUtils.getContext());
        this.mView = mView;
        this.activity =activity;
    }
    /**
     * Reads every row of the person table, so the last row's UID and Token win. Prefixing "" turns
     * a null column into the text "null". If the is_user_login_showed flag reads false, both
     * values become "0".
     */
    private void getUID() {
        SQLiteDatabase db= dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        // The cursor and database are closed before the login check, which does not use them.
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed",false)){
            UID = "0";
            token = "0";
        }
    }
}
