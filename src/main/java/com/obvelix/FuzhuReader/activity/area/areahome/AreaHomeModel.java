/*
 * Declares the contract between the country screen and its presenter: the view receives the loaded
 * country data, and the presenter handles row taps and saving the chosen area.
 */
package com.obvelix.FuzhuReader.activity.area.areahome;

import com.obvelix.FuzhuReader.bean.AreaHomeBean;

public class AreaHomeModel {

    interface View {

        void notifyDataSetChanged(AreaHomeBean areaHomeBean);

    }

    interface Presenter {

        void onItemClick(int position);

        void editSysLocation(String countryName, String provinceName, String cityName, String districtName);

    }

}
