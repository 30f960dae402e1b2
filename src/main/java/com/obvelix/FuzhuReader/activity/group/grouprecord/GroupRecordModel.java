package com.obvelix.FuzhuReader.activity.group.grouprecord;

import com.obvelix.FuzhuReader.bean.LoglistBean;

/**
 * The contract between the record screen and its presenter. pn is a row offset sent as a string.
 */
public class GroupRecordModel {
    interface Presenter {
        void loglist(String pn);
        void startGroupDetailActivity(String id);
        void bookindex(String code);
    }
    interface View {
        void refresh(LoglistBean bean);
        /** Ends a refresh or load-more that brought no page. */
        void setFinishRefresh(boolean enableLoadmore);
    }
}
