/*
 * Pairs the contracts between the district screen, which shows a DistrictBean, and its presenter,
 * which loads, marks and saves districts.
 */
package com.obvelix.FuzhuReader.activity.area.district;

import com.obvelix.FuzhuReader.bean.DistrictBean;

public class DistrictModel {
    interface View {
        void notifyDataSetChanged(DistrictBean districtBean);
    }

    interface Presenter {
        void getUserDistrict();

        void editUserLocation();

        void onItemClick(int position);
    }

}
