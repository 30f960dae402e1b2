/*
 * Contracts linking the exchange fragment and its presenter: the presenter loads and submits
 * exchanges, and the view shows the options, the selection and the button state.
 */
package com.obvelix.FuzhuReader.frament.soybeanexchange;

import com.obvelix.FuzhuReader.bean.ChangeTaskBean;

public class SoybeanExchangeModel {
    interface Presenter{
        void changeTask();
        void hdChange(String num,String taskType);
        void onViewClick(android.view.View v);
    }

    interface View{
        void refresh(ChangeTaskBean bean);
        void check(int position);
        void setClickable(boolean isClick);
    }
}
