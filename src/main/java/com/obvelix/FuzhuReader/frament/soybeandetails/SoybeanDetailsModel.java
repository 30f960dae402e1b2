package com.obvelix.FuzhuReader.frament.soybeandetails;

import com.obvelix.FuzhuReader.bean.HdBalanceBean;

/**
 * Contract for the balance record list. pn is the page offset as a string.
 */
public class SoybeanDetailsModel {
    interface Presenter{
        void hdBanlance(String pn);
    }

    interface View{
        void refresh(HdBalanceBean bean);

        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }
}
