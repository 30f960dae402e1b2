/*
 * Loads one column's book list from the server and hands a successful response to the view.
 * bookcolumn first refreshes UID and token from the local person table. It then signs a request
 * built from an app id, the current time, the column id and UID, and sends it with the token and
 * device identifiers. Failures show a server-busy toast; a response reaches the view only when its
 * RETCODE is 200. getUID must run before signing because UID is one of the signed inputs.
 */
package com.obvelix.FuzhuReader.activity.column;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BookcolumnBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

public class ColumnPresenter implements ColumnModel.Presenter {

    private ColumnModel.View mView;
    private Activity activity;
    private DatabaseHelper dbHelper;
    private BookcolumnBean mBookcolumnBean;
    private Intent mIntent = new Intent();

    /**
     * 声明个人UID
     */
    private String UID;
    private String token;

    public ColumnPresenter(ColumnModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
        dbHelper = new DatabaseHelper(UIUtils.getContext());
    }

    @Override
    public void bookcolumn(String lmid) {//文章阅读栏目
        getUID();
        //签名时间参数
        long time_int = System.currentTimeMillis();//签名时间
        // The long and its string form come from the same instant: the string goes into the
        // signature, the long into the request.
        String time = time_int + "";
        //服务器连接地址
        String API = "http://api.example/app/info/bookcolumn";
        //获取签名
        String SIGN = SignatureUtil.bookcolumn("FUZHU_ANDROID", time, lmid, UID, "GET", API);
        RxHttpUtils
                .createApi(ApiService.class)
                .bookcolumn("FUZHU_ANDROID", time_int, SIGN, lmid, UID, token,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BookcolumnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BookcolumnBean bookcolumnBean) {
                        mBookcolumnBean = bookcolumnBean;
                        // Any other code leaves the screen unchanged and shows no message.
                        if (mBookcolumnBean.getRETCODE() == 200) {
                            mView.booksnotifyDataSetChanged(mBookcolumnBean);//通知更新
                        }
                    }
                });
    }

    /**
     * 获取个人UId，从数据库中提取
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 查询数据
        Cursor cursor = db.rawQuery("select * from person", null);
        // Each row overwrites the previous values, so the last row wins; "" + getString turns a
        // null column into the text "null".
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        // When the flag is absent or false, UID and token become "0" whatever the table held;
        // ContactPresenter treats "0" as not logged in.
        boolean is_user_login_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_user_login_showed) {
            UID = "0";
            token = "0";
        }
    }
}
