/*
 * Declares the contract for the group detail screen: the presenter loads a group by id, shares and
 * handles clicks, and the view receives the loaded bean.
 */
package com.obvelix.FuzhuReader.activity.group.groupdetail;

import com.obvelix.FuzhuReader.bean.DeatilBean;

public class GroupDetailModel {
    interface View {
        void detail(DeatilBean detailBean);

    }

    interface Presenter {
        void detail(String goID);
        void share(String type);
        void onViewClick(android.view.View v);

    }
}
