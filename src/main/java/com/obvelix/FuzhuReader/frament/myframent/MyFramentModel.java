/*
 * Pairs the calls MyFrament makes on its presenter with showHeadView, the one callback through
 * which profile data comes back.
 */
package com.obvelix.FuzhuReader.frament.myframent;

import com.obvelix.FuzhuReader.bean.myInfoBean;

public class MyFramentModel {

    interface Presenter {

        void myInfo();

        void addDayRead();

        void freshGitt();

        void TOKEN();

        void onViewClick(android.view.View view);

    }
    interface View {

        void showHeadView(myInfoBean mData);

    }
}
