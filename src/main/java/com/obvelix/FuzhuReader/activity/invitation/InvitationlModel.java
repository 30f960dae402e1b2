/*
 * Contract for the invitation screen: the presenter loads invite data and handles clicks, and the
 * view shows the results.
 */
package com.obvelix.FuzhuReader.activity.invitation;

import com.obvelix.FuzhuReader.bean.InviteInfoBean;

public class InvitationlModel {
    interface Presenter {
        void inviteInfo();

        void onViewClick(android.view.View v);
    }

    interface View {
        void refresh(InviteInfoBean bean);
    }
}
