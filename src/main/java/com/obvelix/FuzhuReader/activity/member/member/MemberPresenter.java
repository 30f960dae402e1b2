/*
 * Runs the membership screen: it turns taps into navigation, loads the user header, and carries a
 * purchase through either the Alipay SDK or the WeChat SDK. Each server call first runs getUID to
 * load UID and token. It then signs the request with the current time and sends it through
 * RxHttpUtils. On the Alipay path, aliFuzhu stores the server's order string in orderInfo and
 * starts payRunnable on a new thread, whose result goes to nHandler; a success status leads to
 * orderFuzhu and then myInfo. On the WeChat path, wxFuzhu keeps the response in mWxPayInfo, and
 * initWeChat creates the api that sendPayRequest needs, so it must run first.
 */
package com.obvelix.FuzhuReader.activity.member.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.H5StackActivity;
import com.obvelix.FuzhuReader.activity.member.memberdetail.MemberDetailActivity;
import com.obvelix.FuzhuReader.activity.member.memberinterests.MemberInterestsActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.AliFuzhuBean;
import com.obvelix.FuzhuReader.bean.OrderFuzhuBean;
import com.obvelix.FuzhuReader.bean.WxFuzhuBean;
import com.obvelix.FuzhuReader.bean.myInfoBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.PayResult;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MemberPresenter implements MemberModel.Presenter {

    /**
     * Fixed packageValue placed in every WeChat PayReq; unlike the other request fields, it does
     * not come from the server.
     */
    private final static String PACKAGE = "Sign=WXPay";

    /**
     * The view receives profile and order results; activity serves as the context for intents,
     * toasts, device ids and the Alipay PayTask.
     */
    private MemberModel.View mView;
    private Activity activity;
    /**
     * Reused by every navigation tap; each case overwrites it before starting the activity.
     */
    private Intent mIntent;

    /**
     * Filled by getUID before each request; both become "0" when the login preference flag is
     * false.
     */
    private String UID;
    private String token;
    /**
     * Built once from the application context and reopened on every getUID call.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Both are set only on the WeChat success path, inside initWeChat and wxFuzhu, and
     * sendPayRequest reads both, so it cannot run before them.
     */
    private IWXAPI api;
    private WxFuzhuBean mWxPayInfo;

    /**
     * Message code shared by payRunnable, which sends it, and nHandler, which handles only this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Written by aliFuzhu just before payRunnable starts, so the thread reads the order string of
     * the latest successful Alipay request.
     */
    private String orderInfo = "";
    private Handler mHandler = new Handler();
    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds the
     * presenter, so the pay result arrives back on that thread rather than on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler nHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIUtils.showToast(activity, "支付成功");
                        // On success the order is posted to the server, and a 200 reply from
                        // orderFuzhu refreshes the view and then reloads the header through
                        // myInfo.
                        orderFuzhu();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        UIUtils.showToast(activity, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * PayTask.payV2 blocks until the payment flow ends, so this runs on the thread started in
     * aliFuzhu and passes the result to nHandler instead of touching the UI here.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // The result map travels as msg.obj, tagged with SDK_PAY_FLAG so handleMessage knows
            // how to cast it.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            nHandler.sendMessage(msg);
        }
    };


    /**
     * The activity argument is kept for the whole lifetime of the presenter and is used by every
     * request and payment call.
     */
    public MemberPresenter(MemberModel.View view, Activity ativity) {
        mView = view;
        this.activity = ativity;
    }

    /**
     * Maps view ids to actions; a tap on any other id does nothing.
     */
    @Override
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_member_privilege:
                mIntent = new Intent(activity, MemberInterestsActivity.class);
                activity.startActivity(mIntent);
                break;
                
            case R.id.member_black:
                activity.finish();
                break;
                
            case R.id.tv_member_detail:
                mIntent = new Intent(activity, MemberDetailActivity.class);
                activity.startActivity(mIntent);
                break;

            // Opens the service agreement inside the in-app web page, passing its title and page
            // address as extras.
            case R.id.tv_perpoprovision:
                mIntent = new Intent(activity, H5StackActivity.class);
                mIntent.putExtra("title", "会员特权服务协议");
                mIntent.putExtra("url", "http://h5.reader.example//app_html/member.html");
                activity.startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void myInfo() {

        // Must run first, so that UID and token hold the current login state before they are
        // signed.
        getUID();

        // The same millisecond value is signed and sent as a parameter, so the two always match
        // within one request.
        long date = System.currentTimeMillis();
        String sign = SignatureUtil.userInfo("FUZHU_ANDROID", date + "", UID, "GET", "http://api.reader.example/app/user/myInfo");

        RxHttpUtils.createApi(ApiService.class).myInfo(
                "FUZHU_ANDROID",
                date,
                sign,
                UID,
                token,
                UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity),
                UIUtils.getAndroidId(activity),
                UIUtils.getdeviceToken(activity)
        ).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<myInfoBean>() {
            @Override
            protected void onError(String errorMsg) {
                // Every failure shows the same server-busy toast, and the header is left
                // unchanged.
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            protected void onSuccess(myInfoBean mBean) {

                // Any RETCODE other than 200 is dropped with no message.
                if (mBean.getRETCODE() == 200) {

                    mView.showHeadView(mBean);
                }
            }
        });
    }


    /**
     * Reached from nHandler after an Alipay success status; the two empty strings fill request
     * fields that this screen does not supply.
     */
    @Override
    public void orderFuzhu() {

        getUID();

        long date = System.currentTimeMillis();
        String sign = SignatureUtil.orderFuzhu("FUZHU_ANDROID", date + "", UID, "GET", "http://api.reader.example/app/item/orderFuzhu");

        RxHttpUtils.createApi(ApiService.class).orderFuzhu(
                "FUZHU_ANDROID",
                date,
                sign,
                UID,
                token,
                "",
                "",
                UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity),
                UIUtils.getAndroidId(activity),
                UIUtils.getdeviceToken(activity)
        ).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<OrderFuzhuBean>() {
            @Override
            protected void onError(String errorMsg) {
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            protected void onSuccess(OrderFuzhuBean mBean) {

                // On 200 the view is refreshed with the order result, and myInfo then sends a
                // second request so that the header shows the new membership state.
                if (mBean.getRETCODE() == 200) {

                    mView.refresh(mBean);

                    myInfo();
                }
            }
        });

    }


    /**
     * 支付宝付费
     */
    @Override
    public void aliFuzhu(String productId, String amount) {
        // productId and amount are both signed as well as sent, so they must be identical in the
        // two places.
        getUID();

        long date = System.currentTimeMillis();
        String sign = SignatureUtil.aliFuzhu("FUZHU_ANDROID", date + "", UID, productId, amount, "POST", "http://api.reader.example/app/order/aliFuzhu");

        RxHttpUtils.createApi(ApiService.class).aliFuzhu(
                "FUZHU_ANDROID",
                date,
                sign,
                UID,
                token,
                productId,
                amount,
                "",
                "",
                "",
                UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity),
                UIUtils.getAndroidId(activity),
                UIUtils.getdeviceToken(activity),
                UIUtils.getSpreadtag(activity)
        ).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<AliFuzhuBean>() {
            @Override
            protected void onError(String errorMsg) {
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            protected void onSuccess(AliFuzhuBean mBean) {

                if (mBean.getRETCODE() == 200) {

                    // Only a PAYSTATE of "PROCESS" starts payment; any other state ends the flow
                    // silently.
                    if (mBean.getDATA().getPAYSTATE().equals("PROCESS")) {

                        // orderInfo is assigned before the thread starts, so payRunnable sees this
                        // order and not an earlier one.
                        orderInfo = mBean.getDATA().getORDERINFO();

                        new Thread(payRunnable).start();
                    }
                }
            }
        });
    }


    /**
     * 微信付费
     */
    @Override
    public void wxFuzhu(String productId, String amount) {
        getUID();

        long date = System.currentTimeMillis();
        String sign = SignatureUtil.aliFuzhu("FUZHU_ANDROID", date + "", UID, productId, amount, "POST", "http://api.reader.example/app/order/wxFuzhu");

        RxHttpUtils.createApi(ApiService.class).wxFuzhu(
                "FUZHU_ANDROID",
                date,
                sign,
                UID,
                token,
                productId,
                amount,
                "",
                "",
                "",
                UIUtils.getPhoneName(),
                GlobalContends.PACKINGCHANNEL,
                UIUtils.getIMEI(activity),
                UIUtils.getAndroidId(activity),
                UIUtils.getdeviceToken(activity),
                UIUtils.getSpreadtag(activity)
        ).compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<WxFuzhuBean>() {
            @Override
            protected void onError(String errorMsg) {
                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
            }

            @Override
            protected void onSuccess(WxFuzhuBean mBean) {

                // Three nested checks must all pass: a 200 code, PAYSTATE "PROCESS" and an
                // ORDERINFO state of "SUCCESS". Any other value stops here with no message.
                if (mBean.getRETCODE() == 200) {

                    // 提交服务器成功
                    if (mBean.getDATA().getPAYSTATE().equals("PROCESS")) {

                        // 生成预支付单成功
                        if (mBean.getDATA().getORDERINFO().getSTATE().equals("SUCCESS")) {

                            // Stored in a field because initWeChat and sendPayRequest read the
                            // order details from it rather than from a parameter.
                            mWxPayInfo = mBean;

                            // 调起支付
                            initWeChat();
                        }
                    }
                }
            }
        });
    }


    /**
     * Creates and registers a new SDK handle on each payment, using the app id sent by the server,
     * then sends the request at once.
     */
    private void initWeChat() {

        api = WXAPIFactory.createWXAPI(activity, mWxPayInfo.getDATA().getORDERINFO().getAPPID());

        api.registerApp(mWxPayInfo.getDATA().getORDERINFO().getAPPID());

        sendPayRequest();
    }

    /**
     * Copies the server's prepay fields into a PayReq; packageValue is the only field not taken
     * from mWxPayInfo.
     */
    private void sendPayRequest() {

        PayReq req = new PayReq();

        req.appId = mWxPayInfo.getDATA().getORDERINFO().getAPPID();
        req.partnerId = mWxPayInfo.getDATA().getORDERINFO().getPARTNERID();
        req.prepayId = mWxPayInfo.getDATA().getORDERINFO().getPREPAYID();
        req.packageValue = PACKAGE;
        req.nonceStr = mWxPayInfo.getDATA().getORDERINFO().getNONCESTR();
        req.timeStamp = mWxPayInfo.getDATA().getORDERINFO().getTIMESTAMP();
        req.sign = mWxPayInfo.getDATA().getORDERINFO().getORDERSIGN();

        // The boolean returned by sendReq is not checked here.
        api.sendReq(req);
    }


    /**
     * SQLite 读取数据
     */
    private void getUID() {

        // Walks every row of person, so with several rows the last one wins; with no rows, UID and
        // token keep their previous values. The "" + prefix turns a null column into the text
        // "null".
        SQLiteDatabase sqlDb = dbHelper.getWritableDatabase();
        Cursor c = sqlDb.rawQuery("select * from person", null);
        while (c.moveToNext()) {
            UID = "" + c.getString(c.getColumnIndex("UID"));
            token = "" + c.getString(c.getColumnIndex("Token"));
        }
        // The cursor and the database are both closed on each call, so the next call reopens them.
        c.close();
        sqlDb.close();
        // The preference check runs after the read, so a false flag replaces any stored values
        // with "0" and "0".
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }

    }

}
