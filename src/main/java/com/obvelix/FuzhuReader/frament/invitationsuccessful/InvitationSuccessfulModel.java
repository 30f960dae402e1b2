package com.obvelix.FuzhuReader.frament.invitationsuccessful;

import com.obvelix.FuzhuReader.bean.AcceptListBean;

public class InvitationSuccessfulModel {
    interface View {
        void refresh(AcceptListBean invitation);

        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }

    /**
     * inviteList takes the page offset as a decimal string, such as "30".
     */
    interface Presenter {
        void inviteList(String pn);

        void onViewClick(android.view.View view);
    }
}
