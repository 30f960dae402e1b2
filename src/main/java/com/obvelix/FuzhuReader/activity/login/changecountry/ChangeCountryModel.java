/*
 * Declares the contract between the country picker activity and its presenter: View holds the
 * screen updates the presenter calls, and Presenter holds the actions the activity triggers.
 */
package com.obvelix.FuzhuReader.activity.login.changecountry;

import android.app.Activity;

import com.obvelix.FuzhuReader.bean.ChangeCountryBean;

import java.util.List;

public class ChangeCountryModel {

    interface View {
        void setRefreshing(boolean isRefreshing);

        void notifyDataSetChanged();

        void setBean(List<ChangeCountryBean.DATABean> beans);

        void setVisibility();
    }

    interface Presenter {
        void getDailCode();

        void onItemClick(int parentId, int position, Activity activity, int itemViewType);

        void postDelayed(int delayMillis);

        void removeCallbacks();

    }
}
