/*
 * Contracts between the province screen, which shows a ProvinceBean, and its presenter, which
 * loads provinces and handles taps.
 */
package com.obvelix.FuzhuReader.activity.area.province;

import com.obvelix.FuzhuReader.bean.ProvinceBean;

public class ProvinceModel {
    interface View {
        void notifyDataSetChanged(ProvinceBean provinceBean);
    }

    interface Presenter {
        void getUserProvince();

        void onItemClick(int position);
    }

}
