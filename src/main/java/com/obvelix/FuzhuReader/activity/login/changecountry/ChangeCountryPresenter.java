/*
 * Loads the list of countries and dial codes from the reader API and feeds it to the View. It
 * keeps the loaded list so that row taps can be turned into a result for the caller. It also runs
 * a short timer that hides the letter overlay. Every callback goes through the View and activity
 * passed to the constructor.
 */
package com.obvelix.FuzhuReader.activity.login.changecountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.ChangeCountryBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class ChangeCountryPresenter implements ChangeCountryModel.Presenter {

    private ChangeCountryModel.View     mView;
    private Activity activity;
    private ChangeCountryBean   mchangeCountryBean;
    /**
     * Ticks left before the overlay is hidden; postDelayed resets it to 1.
     */
    private int                 time     = 1;
    private Intent              mIntent  = new Intent();
    /**
     * The same list the View received, in the same order, so adapter positions index it directly.
     */
    private List<ChangeCountryBean.DATABean> mBeans;
    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that built
     * the presenter, here the activity's main thread.
     */
    Handler handler = new Handler();

    public ChangeCountryPresenter(ChangeCountryModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run takes one tick. With time at 1, the first run reaches 0, removes pending
            // copies and hides the overlay; otherwise it reposts itself 500 ms later.
            time--;
            if (time == 0) {
                handler.removeCallbacks(runnable);
                mView.setVisibility();
            } else {
                handler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public void removeCallbacks() {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void getDailCode() {
        // The spinner is shown before the request and cleared again in both the success and the
        // error path.
        mView.setRefreshing(true);
        RxHttpUtils
                .createApi(UIUtils.getApiKey("http://reader-api.example", ApiService.class),"http://reader-api.example", ApiService.class)
                .getDailCode("FUZHU_ANDROID")
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ChangeCountryBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.setRefreshing(false);
                        // On failure the adapter is refreshed with the data it already holds, so a
                        // list loaded earlier stays visible.
                        mView.notifyDataSetChanged();
                    }

                    @Override
                    protected void onSuccess(ChangeCountryBean changeCountryBean) {
                        mView.setRefreshing(false);
                        mchangeCountryBean = changeCountryBean;
                        // A null body does nothing more; a body without DATA shows the busy toast
                        // and keeps the old list.
                        if (mchangeCountryBean != null) {
                            if (mchangeCountryBean.getDATA() != null) {
                                mBeans = mchangeCountryBean.getDATA();
                                mView.setBean(mBeans);
                            } else {
                                UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int parentId, int position, Activity context, int itemViewType) {
        if (parentId == R.id.lv_country) {
            // Only rows of view type 2 produce a result; taps on other types do nothing.
            if (itemViewType == 2) {
                mIntent.putExtra("DCODE", mBeans.get(position).getDCODE());
                mIntent.putExtra("CCODE", mBeans.get(position).getCCODE());
                // Result code 55 carries DCODE and CCODE back to the screen that started this one;
                // the same Intent is reused, so the extras are overwritten on each pick.
                context.setResult(55, mIntent);
                context.finish();
            }
        }
    }

    @Override
    public void postDelayed(int delayMillis) {
        // restart the countdown so the letter overlay hides again on every tap
        time = 1;
        // The first tick comes 500 ms after the tap.
        handler.postDelayed(runnable, 500);
    }
}
