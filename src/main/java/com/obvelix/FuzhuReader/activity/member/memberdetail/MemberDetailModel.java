package com.obvelix.FuzhuReader.activity.member.memberdetail;

import com.obvelix.FuzhuReader.bean.MemberLogBean;

public class MemberDetailModel {
    interface View {

        void refresh(MemberLogBean memberLogBean);

        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }

    interface Presenter {

        void memberLog(String pn);
    }
}
