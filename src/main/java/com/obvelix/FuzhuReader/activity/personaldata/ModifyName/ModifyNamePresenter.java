/*
 * Submits a new nickname to the server's name endpoint. editUserName signs the request with a
 * millisecond timestamp and adds device details and the channel. It then maps the server's RESULT
 * text to a toast, or on TRUE to the view's upAccountData callback, which saves the name locally
 * and closes the screen.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyName;

import android.app.Activity;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.EditNameBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class ModifyNamePresenter implements ModifyNameModel.Presenter {
    /**
     * The view is the callback target for a confirmed change; the activity supplies device
     * identifiers and the toast context.
     */
    private ModifyNameModel.View mView;
    private Activity activity;
    public ModifyNamePresenter(ModifyNameModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void editUserName(final String UID, String token, final String Uname) {
        // Shared by the signature and the request, so both must receive this exact value.
        long id = System.currentTimeMillis();
        // The signature is built from the app id, timestamp, user ID, HTTP method and endpoint.
        String NameSig = SignatureUtil.editUserName(
                "YOUR_APP_ID", id + "", UID, "POST", "http://api.reader.example/app/sso/editUserName"
        );
        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://api.reader.example", ApiService.class), "http://api.reader.example", ApiService.class)
                .editUserName("YOUR_APP_ID", id, NameSig, UID, Uname, token, UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL,
                        UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<EditNameBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(EditNameBean bean) {
                        if (bean != null) {
                            // RESULT decides the outcome. OCCUPY means the name is taken,
                            // SENSITIVE means it contains a banned word, FALSE shows a busy
                            // message, and TRUE updates the account. Any other value produces no
                            // feedback.
                            if (bean.getDATA().getRESULT().equals("OCCUPY")) {
                                UIUtils.showToast(activity, "该昵称已经占用");
                            } else if (bean.getDATA().getRESULT().equals("FALSE")) {
                                UIUtils.showToast(activity, "服务器繁忙！");
                            } else if (bean.getDATA().getRESULT().equals("SENSITIVE")) {
                                UIUtils.showToast(activity, "该昵称包含敏感词汇！");
                            } else if (bean.getDATA().getRESULT().equals("TRUE")) {
                                // Only this branch closes the screen, through the view callback.
                                mView.upAccountData();
                            }
                        } else {
                            UIUtils.showToast(activity, "服务器正忙，请稍后再试！");
                        }
                    }
                });
    }
}
