/*
 * Sends the two network calls for restoring a cancelled account. getSMSCode checks the number
 * against its dialing code and requests a code, and userRestore submits the number, dialing code
 * and entered code. Both sign the request with SignatureUtil using the current millisecond
 * timestamp, client id FUZHU_ANDROID, GET and the endpoint URL, and send the device name, channel,
 * IMEI and Android id with it. getSMSCode stores its response in mphoneLoginBean, which
 * userRestore requires before calling the server. On a successful send the presenter starts the
 * view's countdown.
 */
package com.obvelix.FuzhuReader.activity.login.cancelcancellation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.bean.WechatBindBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class CancelCancellationPresenter implements CancelCancellationModel.Presenter {
    private CancelCancellationModel.View mView;
    private Activity activity;
    private Intent mIntent = new Intent();
    private PhoneLoginBean mphoneLoginBean;
    /**
     * True means no SMS request is in flight; getSMSCode clears it before calling and both
     * callbacks set it back, so taps during a request are ignored without a toast.
     */
    boolean repetition = true;
    public CancelCancellationPresenter(CancelCancellationModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void userRestore(String phone, String countryCode, String password) {
        long timestamp = System.currentTimeMillis();
        // The signature covers the same timestamp passed to the request below, so both must come
        // from this single call to currentTimeMillis.
        String sign = SignatureUtil.userRestore("FUZHU_ANDROID", "" + timestamp, phone, countryCode, password, "GET", "http://a.reader-app.example/app/sso/userRestore");
        // Any stored SMS response counts, including one whose RETCODE was not 200; this check only
        // blocks a restore when no code was ever requested.
        if (mphoneLoginBean == null) {
            UIUtils.showToast(activity, "未获取验证码！");
            return;
        }
        RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader-app.example", ApiService.class), "http://a.reader-app.example", ApiService.class) .userRestore("FUZHU_ANDROID", timestamp, sign, phone, countryCode, password,  UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity)).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WechatBindBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Every failure reported to onError shows the same server-busy text;
                        // errorMsg is not displayed.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(WechatBindBean bean) {
                        // RESULT TRUE closes the screen, FALSE and INVALID only show a toast, and
                        // a null or other value shows nothing.
                        if (bean.getDATA().getRESULT() != null) {
                            if (bean.getDATA().getRESULT().equals("TRUE")) {
                                UIUtils.showToast(activity, "取消注销账号成功！");
                                activity.finish();
                            } else if (bean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity, "取消注销账号失败，请重试！");
                            } else if (bean.getDATA().getRESULT().equals("INVALID")) {
                                UIUtils.showToast(activity, "验证码错误！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getSMSCode(String number, String dcode, String ccode) {
        boolean f = false;
        if(dcode.equals("86")){
            if(!UIUtils.isPhone(number)){
                f = false;
            }else{
                f = true;
            }
        }else{
            if(!UIUtils.newPhone(number)){
                f = false;
            }else{
                f = true;
            }
        }
        if(!f){
            UIUtils.showToast(activity, "请输入正确的手机号！");
        }else{
            // Example: two quick taps send one request, because the second tap finds repetition
            // false and does nothing.
            if(repetition){
                repetition = false;
                long timestamp = System.currentTimeMillis();
                String sign = SignatureUtil.getSMSCode("FUZHU_ANDROID", "" + timestamp, number, dcode, ccode, "GET", "http://a.reader-app.example/app/sso/getSMSCode");
                RxHttpUtils.createApi(UIUtils.getApiKey("http://a.reader-app.example", ApiService.class), "http://a.reader-app.example", ApiService.class)
                        .getSMSCode("FUZHU_ANDROID", timestamp, sign, number, dcode, ccode, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<PhoneLoginBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                // Resetting here lets the user retry; without it, later taps would
                                // be ignored for the rest of this presenter's life.
                                repetition = true;
                            }

                            @Override
                            protected void onSuccess(PhoneLoginBean bean) {
                                repetition = true;
                                // Stored before RETCODE is checked, so a non-200 reply still
                                // satisfies userRestore's null check but does not start the
                                // countdown.
                                mphoneLoginBean = bean;
                                if(mphoneLoginBean != null && mphoneLoginBean.getRETCODE() == 200) {
                                    UIUtils.showToast(activity, "验证码发送成功");
                                    mView.startCountDown();
                                }
                            }
                        });
            }

        }
    }
}
