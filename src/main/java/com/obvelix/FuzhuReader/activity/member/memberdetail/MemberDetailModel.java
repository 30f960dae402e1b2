package com.obvelix.FuzhuReader.activity.member.memberdetail;

import com.obvelix.FuzhuReader.bean.MemberLogBean;

public class MemberDetailModel {
    interface View {

        void refresh(MemberLogBean memberLogBean);
    }

    interface Presenter {

        void memberLog(String pn);
    }
}
