/*
 * Receives the result of a WeChat authorization and turns it into a server call. onCreate hands
 * the launching intent to the SDK, which calls back onResp, and the response's state picks the
 * path: "APP" or "APPUP" logs in through post(), "test" binds WeChat to the stored account through
 * send(), and anything else finishes. A successful login is saved by addData, which rewrites the
 * local person table and moves cached bookshelf entries to the logged-in user. Most outcomes show
 * a toast and finish the activity; an ANNUL result instead shows a dialog that opens
 * CancelCancellationActivity or just closes.
 */
package com.obvelix.FuzhuReader.wxapi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.OfflineCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.login.cancelcancellation.CancelCancellationActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.WechatBindBean;
import com.obvelix.FuzhuReader.dialog.CancellationDialog;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 微信登陆界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private Handler mHandler = new Handler();
    private Gson gson = new Gson();
    /**
     * User names from every person row read in addData, checked afterwards to drop rows that match
     * the logged-in name.
     */
    private ArrayList<String> mStrings = new ArrayList<>();
    /**
     * Opened as a writable database inside each method that uses it and closed at the end of that
     * method.
     */
    private DatabaseHelper mDatabaseHelper = new DatabaseHelper(UIUtils.getContext());
    private Intent mIntent = new Intent();
    /**
     * Shelf keys the logged-in account already has, so that cached copies of the same book are not
     * reassigned.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Scratch values filled while reading the person table: UID and token are the account sent to
     * send(), uID is the newly logged-in account, BID holds its existing keys and bid the cached
     * keys.
     */
    private String UName;
    private String member;
    private String cachaID;
    private String cachaUName;
    private String UID;
    private String uID;
    private String BID;
    private String bid;
    private String token;

    /**
     * Filled from the auth response in onResp; the empty defaults mean a non-auth response matches
     * no state and finishes.
     */
    private String code = "";
    private String lang = "";
    private String country = "";
    private String state = "";
    private LoginResultBean mloginResultBean;//登陆返回bean
    private String isUp = "1";//是否是升级的账号 1只是登录 2是升级
    private CancellationDialog mcancellationDialog;//注销账号弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The SDK parses the intent and calls onReq or onResp on this activity; the rest of the
        // flow starts there.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses carry code and state; for any other response they stay empty.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp reqsResp = (SendAuth.Resp) resp;
            code = reqsResp.code;
            lang = reqsResp.lang;
            country = reqsResp.country;
            state = reqsResp.state;
            if (TextUtils.isEmpty(code)) {
                // Falls back to the raw extra on the launching intent when the parsed code is
                // empty.
                code = getIntent().getStringExtra("_wxapi_sendauth_resp_token");
            }
        }
        // Denied, cancelled and every other non-OK code close the activity without contacting the
        // server.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("logcat", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("logcat", "发送取消ERR_USER_CANCEL");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                Log.i("logcat", "state:" + state);
                Log.i("logcat", "发送成功");
                // state is the value sent with the auth request and chooses the flow; isUp records
                // a plain login ("1") or an upgrade ("2").
                if (state.equals("APP")) {
                    isUp = "1";
                    post();
                } else if (state.equals("APPUP")) {
                    isUp = "2";
                    post();
                } else if (state.equals("test")) {
                    SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
                    // If several rows exist, the last row read supplies UID and token.
                    Cursor cursor = db.rawQuery("select * from person", null);
                    while (cursor.moveToNext()) {
                        UID = cursor.getString(cursor.getColumnIndex("UID"));
                        token = cursor.getString(cursor.getColumnIndex("Token"));
                    }
                    cursor.close();
                    db.close();
                    // When the login flag set by addData is false, the bind is sent with UID and
                    // token both "0".
                    if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
                        UID = "0";
                        token = "0";
                    }
                    send();
                } else {
                    finish();
                }
                break;
            default:
                Log.i("logcat", "发送返回breakbreakbreak");
                finish();
                break;
        }
    }

    /**
     * 关联微信账号
     */
    public void send() {
        // The same millisecond timestamp goes into the signature and into the request parameters.
        long time = System.currentTimeMillis();
        String macstr = SignatureUtil.wechatBind("FUZHU_ANDROID", time + "", UID, "GET", "http://reader.example/app/sso/wechatBind");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://reader.example", ApiService.class), "http://reader.example", ApiService.class)
                .wechatBind("FUZHU_ANDROID", time, macstr, UID, token,
                        code, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(WXEntryActivity.this), UIUtils.getAndroidId(WXEntryActivity.this))
                .compose(Transformer.<WechatBindBean>switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(WXEntryActivity.this, "网络正忙，请稍后再试！");
                        // Any error reported to the observer shows a toast and closes; nothing is
                        // retried.
                        finish();
                    }

                    @Override
                    protected void onSuccess(WechatBindBean wechatBindBean) {
                        // A null RESULT or an unlisted value closes silently; only ANNUL keeps the
                        // activity open, showing the dialog with the server's STRRESULT message.
                        if (wechatBindBean.getDATA().getRESULT() != null) {
                            if (wechatBindBean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(WXEntryActivity.this, "关联成功！");
                                finish();
                            } else if (wechatBindBean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(WXEntryActivity.this, "关联失败，稍后再试！");
                                finish();
                            } else if (wechatBindBean.getDATA().getRESULT().equals("OCCUPY")) {
                                UIUtils.showToast(WXEntryActivity.this, "微信已绑定其它账户！");
                                finish();
                            } else if (wechatBindBean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(WXEntryActivity.this, "授权失败！");
                                finish();
                            } else if (wechatBindBean.getDATA().getRESULT().equals("ANNUL")) {
                                getCancellationDialog(wechatBindBean.getDATA().getSTRRESULT());
                            } else if (wechatBindBean.getDATA().getRESULT().equals("UNBIND")) {
                                UIUtils.showToast(WXEntryActivity.this, wechatBindBean.getDATA().getSTRRESULT());
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });

    }

    /**
     * Logs in with the WeChat auth code and, based on the RESULT string, saves the session, shows
     * the cancellation dialog or reports a failure.
     */
    public void post() {
        long time = System.currentTimeMillis();
        // Unlike send(), the login signature carries no UID because no account is known yet.
        String macstr = SignatureUtil.wechatLogOn("FUZHU_ANDROID", time + "", "GET", "http://reader.example/app/sso/wechatLogOn");
        RxHttpUtils.createApi(UIUtils.getApiKey("http://reader.example", ApiService.class), "http://reader.example", ApiService.class)
                .wechatLogOn("FUZHU_ANDROID", time, macstr,
                        code, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(WXEntryActivity.this),
                        UIUtils.getAndroidId(WXEntryActivity.this), UIUtils.getdeviceToken(WXEntryActivity.this))
                .compose(Transformer.<LoginResultBean>switchSchedulers())
                .subscribe(new CommonObserver<LoginResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(WXEntryActivity.this, "网络正忙，请稍后再试！");
                        finish();
                    }

                    @Override
                    protected void onSuccess(LoginResultBean loginResultBean) {
                        // Kept in a field because addData and the no-argument
                        // getCancellationDialog read it later.
                        mloginResultBean = loginResultBean;
                        if (mloginResultBean != null) {
                            // LINKTIP and TRUE both save the login as a WeChat login before
                            // closing; FALSE, FORBID and INVALID only show a toast and close.
                            switch (mloginResultBean.getDATA().getRESULT()) {
                                case "FALSE":
                                    UIUtils.showToast(WXEntryActivity.this, "网络繁忙，关联失败！");
                                    finish();
                                    break;
                                case "LINKTIP":
                                    addData("wx");
                                    finish();
                                    break;
                                case "FORBID":
                                    UIUtils.showToast(WXEntryActivity.this, "原账户禁止登陆，详情联系客服！");
                                    finish();
                                    break;
                                case "INVALID":
                                    UIUtils.showToast(WXEntryActivity.this, "授权失败！");
                                    finish();
                                    break;
                                case "ANNUL":
                                    getCancellationDialog();
                                    break;
                                case "TRUE":
                                    addData("wx");
                                    if (isUp.equals("2")) {

                                    }
                                    finish();
                                    break;
                            }
                        }
                    }
                });
    }

    //添加列到表中
    private void addData(String loginmethod) {
        //保存登录方式
        preferences.setLoginmethod(WXEntryActivity.this, loginmethod);
        //保存登录用户名
        preferences.setLoginuname(WXEntryActivity.this, mloginResultBean.getDATA().getUNAME());
        //保存登录ID
        preferences.setLoginphone(WXEntryActivity.this, mloginResultBean.getDATA().getUID());
        // Sets the flag that onResp checks before binding, marking a user as logged in.
        preferences.setlogin(this, "is_user_login_showed", true);
        // One writable handle serves the scan, the deletes and the final insert, and is closed
        // only after the insert.
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            // Appending "" turns a null column into the text "null" instead of null, so the equals
            // call below does not throw.
            UName = cursor.getString(cursor.getColumnIndex("UName")) + "";
            member = cursor.getString(cursor.getColumnIndex("Member")) + "";
            // A Member of "-1" marks the pre-login row whose bookshelf is merged into the
            // logged-in account.
            if (member.equals("-1")) {
                cachaID = cursor.getString(cursor.getColumnIndex("UID")) + "";
                cachaUName = UName;
                // The logged-in UID comes from the server response, not from the table.
                uID = mloginResultBean.getDATA().getUID();
                //查询登录账号书架上的书
                List<RackCache> logins = LitePal.where("UID = ?", uID).find(RackCache.class);
                if (logins.size() != 0) {
                    for (int i = 0; i < logins.size(); i++) {
                        BID = logins.get(i).getKEYID() + "";
                        mList.add(BID);
                    }
                }
                //查询未登录前缓存书架上的书
                List<RackCache> caches = LitePal.where("UID = ?", cachaID).find(RackCache.class);
                if (caches.size() != 0) {
                    for (int i = 0; i < caches.size(); i++) {
                        bid = caches.get(i).getKEYID() + "";
                        // Example: if the account already holds keys 5 and 7 and the cache holds 7
                        // and 9, only 9 is moved to uID with ATYPE 10, and 7 stays under cachaID.
                        if (!mList.contains(bid)) {
                            ContentValues contentValues = new ContentValues();
                            // uID must be a decimal integer string, or parseInt throws
                            // NumberFormatException.
                            contentValues.put("UID", Integer.parseInt(uID));
                            contentValues.put("ATYPE", 10);
                            LitePal.updateAll(RackCache.class, contentValues, "UID=? and KEYID=?", cachaID, bid);
                        }
                    }
                }
                //删除未登录数据表
                db.delete("person", "UName = ?", new String[]{cachaUName});
                //删除离线缓存
                LitePal.deleteAll(OfflineCache.class, "UID = ?", cachaID);
            }
            //单一账号删除重复登录表
            mStrings.add(UName);
        }
        // Closed before the delete loop, which needs only the names collected in mStrings.
        cursor.close();
        // Deletes every existing row with the logged-in user name, so after the insert that name
        // has exactly one row.
        for (int i = 0; i < mStrings.size(); i++) {
            if (mloginResultBean.getDATA().getUNAME().equals(mStrings.get(i))) {
                db.delete("person", "UName = ?", new String[]{mStrings.get(i)});
            }
        }
        //添加uid和token到表中
        db.execSQL("insert into person(UID, Token,UName,Member) values(?,?,?,?)",
                new Object[]{mloginResultBean.getDATA().getUID(), mloginResultBean.getDATA().getTOKEN(),
                        mloginResultBean.getDATA().getUNAME(), mloginResultBean.getDATA().getMEMBER()});
        // The insert stores the server's UID, token, name and member value as the current account
        // row.
        db.close();
        //删除未登陆缓存
        LitePal.deleteAll(OfflineCache.class, "UID = ?", "0");
    }
    /**
     * 调出小弹窗注销账户
     */
    public void getCancellationDialog() {
        // Needs mloginResultBean from post(); send() passes its own message straight to the
        // private overload instead.
        getCancellationDialog(mloginResultBean.getDATA().getSTRRESULT());
    }

    private void getCancellationDialog(String strResult) {
        mcancellationDialog = new CancellationDialog(this, strResult);
        // With outside touches ignored, the dialog closes only through Send or Back, and both also
        // finish this activity.
        mcancellationDialog.setCanceledOnTouchOutside(false);//外面触摸不取消
        mcancellationDialog.show();
        // The window background is set after show, once the dialog's window has been set up.
        mcancellationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mcancellationDialog.setSendListener(new CancellationDialog.SendListener() {
            @Override
            public void Send() {
                // Confirming opens CancelCancellationActivity before this activity finishes.
                mIntent = new Intent(WXEntryActivity.this, CancelCancellationActivity.class);
                startActivity(mIntent);
                mcancellationDialog.dismiss();
                finish();
            }

            @Override
            public void Back() {
                mcancellationDialog.dismiss();
                finish();
            }
        });
    }
}
