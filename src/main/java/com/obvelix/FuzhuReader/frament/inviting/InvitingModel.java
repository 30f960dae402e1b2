package com.obvelix.FuzhuReader.frament.inviting;

import com.obvelix.FuzhuReader.bean.InviteListBean;

/**
 * Contract between the invite-list fragment and its presenter.
 */
public class InvitingModel {

    interface Presenter {
        /**
         * pn is the entry offset as a string, e.g. "0" or "30".
         */
        void inviteList(String pn);

        void onViewClick(android.view.View view);
    }

    interface View {
        void refresh(InviteListBean mData);

        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }
}
