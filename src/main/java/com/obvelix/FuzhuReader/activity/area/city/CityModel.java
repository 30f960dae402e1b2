/*
 * Declares the contract between the city screen and its presenter: the presenter loads cities and
 * handles row taps, and the view receives the loaded data.
 */
package com.obvelix.FuzhuReader.activity.area.city;

import com.obvelix.FuzhuReader.bean.CityBean;

public class CityModel {

    interface View {
        void notifyDataSetChanged(CityBean cityBean);
    }

    interface Presenter {

        void getUserCity();

        void onItemClick(int position);

    }

}
