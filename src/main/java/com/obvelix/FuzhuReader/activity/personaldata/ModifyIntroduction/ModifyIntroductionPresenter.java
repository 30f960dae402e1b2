/*
 * Sends an edited introduction to the server's edit endpoint. editUserSig stamps the request with
 * the current time and signs it. It adds device details and the channel, then reports the outcome
 * with toasts on the given activity. It closes that activity only when the server confirms the
 * change.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyIntroduction;

import android.app.Activity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.editUserSexBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class ModifyIntroductionPresenter implements ModifyIntroductionModel.Presenter {
    private ModifyIntroductionModel.View mView;
    /**
     * Supplies device identifiers and the toast context, and is the screen closed on success.
     */
    private Activity activity;

    public ModifyIntroductionPresenter(ModifyIntroductionModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void editUserSig(final String UID, String token, String usersig) {
        // The same millisecond value goes into both the signature and the request, so both must
        // use this one variable.
        long id = System.currentTimeMillis();
        // The signature is built from the app id, timestamp, user ID, HTTP method and endpoint.
        String Sig = SignatureUtil.editUserSig("YOUR_APP_ID", id + "", UID, "POST", "http://api.reader.example/app/sso/editUserSig");
        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .editUserSig("YOUR_APP_ID", id, Sig, UID, usersig, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<editUserSexBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any failure reported here shows the generic server-busy message, and the
                        // screen stays open so the user can try again.
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(editUserSexBean bean) {
                        // Success needs three checks in order: return code 200, a non-null DATA
                        // part, and a RESULT of exactly TRUE. Any other combination shows the
                        // server-busy message.
                        if (bean.getRETCODE() == 200) {
                            if (bean.getDATA() != null) {
                                if (bean.getDATA().getRESULT().equals("TRUE")) {
                                    UIUtils.showToast(activity, "修改成功！");
                                    // Closing the screen is the only sign of success; no result is
                                    // handed back to the caller.
                                    activity.finish();
                                } else {
                                    UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                                }
                            } else {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        } else {
                            UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }
}
