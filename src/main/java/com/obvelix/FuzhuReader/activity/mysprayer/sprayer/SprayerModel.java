/*
 * Declares the contract between SprayerActivity and SprayerPresenter: the presenter fetches pages
 * and handles clicks, while the view shows the pages and ends the load states.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayer;

import com.obvelix.FuzhuReader.bean.SprayerListBean;

import java.util.List;

public class SprayerModel {
    interface View {
        void notifyRightDataSetChanged(List<SprayerListBean.SHEETLISTBean> sheetlistBean);

        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }

    interface Presenter {
        void getSheetList(String pn);

        void onItemClick(int position);

        void onViewClick(android.view.View view);
    }
}
