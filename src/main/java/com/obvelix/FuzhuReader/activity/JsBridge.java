/*
 * JavaScript-facing object that reads the login state once, when it is constructed. It lets a web
 * page open NewSprayerActivity, or shows a login toast when the user is logged out.
 */
package com.obvelix.FuzhuReader.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.JavascriptInterface;

import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.mysprayer.newsprayer.NewSprayerActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class JsBridge {
    private Activity activity;
    private DatabaseHelper mDatabaseHelper;
    private String UID = "0", Token, UName, Member = "0";
    /**
     * getUID runs here, so the login state stays fixed for the lifetime of this bridge.
     */
    public JsBridge(Activity activity) {
        this.activity = activity;
        mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
        getUID();
    }

    @JavascriptInterface
    public void helpCenter() {
        if (!UID.equals("0")) {
            Intent intent =new Intent(activity, NewSprayerActivity.class);
            activity.startActivity(intent);
        } else {
            UIUtils.showToast(activity, "请先登录");
        }
    }

    private void getUID() {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        // The last row of person wins; the preference check below then resets all fields to "0"
        // when login is off.
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            Token = cursor.getString(cursor.getColumnIndex("Token"));
            UName = cursor.getString(cursor.getColumnIndex("UName"));
            Member = cursor.getString(cursor.getColumnIndex("Member"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            Token = "0";
            UName = "0";
            Member = "0";
        }
    }
}
