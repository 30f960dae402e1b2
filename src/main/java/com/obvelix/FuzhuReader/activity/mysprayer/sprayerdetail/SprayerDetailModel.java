/*
 * Contract between SprayerDetailActivity and SprayerDetailPresenter: the presenter loads a sheet,
 * posts a reply or a rating, and controls the view's data and button state.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayerdetail;

import com.obvelix.FuzhuReader.bean.SprayerDetailBean;

public class SprayerDetailModel {
    interface View {
        void notifyRightDataSetChanged(SprayerDetailBean sheetlistBean);
        void setClickable(boolean isClickable);
    }

    interface Presenter {
        void showSheet(String sid);
        void replySheet(String sid,String sdesc);
        /**
         * The second argument is the rating kind, sent to the server unchanged.
         */
        void showSevice(String sid,String bad);
    }
}
