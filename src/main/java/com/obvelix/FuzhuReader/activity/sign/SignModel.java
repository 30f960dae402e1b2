/*
 * Defines the contract for the sign-in screen: Presenter lists the actions the screen triggers,
 * View the two callbacks that deliver loaded data back.
 */
package com.obvelix.FuzhuReader.activity.sign;

import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;

public class SignModel {
    interface Presenter {
        void signInfo();
        void addDayRead(String readtime);
        void motivateRead();
        void motivateVedio();
        void onViewClick(android.view.View v);
    }

    interface View {
        void notifyDataSetChanged(SignBean mSign);
        void addDayRead(addDayReadBean addDayRead);
    }
}
