/*
 * Handles the search screen's clicks and its two network requests. hotbooks and boxBooks each sign
 * a request built from the current time, client id, method and endpoint through SignatureUtil and
 * send it with RxHttpUtils on ApiService. When RETCODE is 200 the parsed bean goes to the view;
 * any other code, or a failed request, shows the server-busy toast. Clicks either finish the
 * activity or ask the view to clear history.
 */
package com.obvelix.FuzhuReader.activity.search.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.BoxbooksBean;
import com.obvelix.FuzhuReader.bean.HotbooksBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class SearchPresenter implements  SearchModel.Presenter{
    private Activity activity;
    private SearchModel.View mView;
    private Intent mIntent = new Intent();


    public SearchPresenter(SearchModel.View mView, Activity activity) {
        this.mView = mView;
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // Only the back area and the history header are handled; any other id does nothing.
        switch (view.getId()){
            case R.id.ll_search_back:
                activity.finish();
                break;
            case R.id.rl_search_history:
                mView.deleteData();
                break;

        }
    }

    @Override
    public void hotbooks() {
        //请求时间
        long SystemTime = System.currentTimeMillis();

        String clientId = "YOUR_CLIENT_ID";

        String timeStamp = String.valueOf(SystemTime);
        String verity = "50";
        String httpMethod= "POST";
        String url = "http://api.books.example/app/query/hotbooks";
        // The hot-list signature also covers verity, which is sent as its own field; boxBooks uses
        // a different helper without it.
        String sign = SignatureUtil.hotbookss(clientId, timeStamp, verity, httpMethod, url);

        RxHttpUtils
                .createApi(ApiService.class)
                .hotbookss("YOUR_CLIENT_ID", SystemTime, sign,verity)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<HotbooksBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(HotbooksBean hotbooksBean) {
                        int code = hotbooksBean.getRETCODE();
                        if (code==200){
                            mView.getHotbooksData(hotbooksBean);
                        }else {
                            UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }

    @Override
    public void boxBooks(String text) {
        //请求时间
        long SystemTime = System.currentTimeMillis();

        String clientId = "YOUR_CLIENT_ID";

        String tsNode = String.valueOf(SystemTime);
        String httpMethod= "POST";
        String url = "http://api.books.example/app/query/boxbooks";
        // Signed over client id, time, method and url only; the search text and device fields sent
        // below are not part of the signature.
        String sign = SignatureUtil.currency(clientId, tsNode, httpMethod, url);

        RxHttpUtils
                .createApi(ApiService.class)
                .boxBooks("YOUR_CLIENT_ID",SystemTime,sign,text,UIUtils.getPhoneName(),GlobalContends.PACKINGCHANNEL
                        ,UIUtils.getIMEI(activity),UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BoxbooksBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }

                    @Override
                    protected void onSuccess(BoxbooksBean boxbooksBean) {
                        // Each keystroke sends its own request, and only responses with RETCODE
                        // 200 reach the view, in the order they arrive.
                        int code = boxbooksBean.getRETCODE();
                        if (code==200){
                            mView.getBoxbooksData(boxbooksBean);
                        }else {
                            UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        }
                    }
                });
    }
}
