/*
 * Contract between the activity and presenter: the view receives catalog rows and quota, and the
 * presenter loads the catalog and starts downloads.
 */
package com.obvelix.FuzhuReader.activity.downbooklist;

import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.DownnumBean;

import java.util.List;

public class DownBooklistModel {
    interface View {
        void notifyDataSetChanged(List<BookIndexInfo> mBookIndexInfos);
        void Downnum(DownnumBean mDownnum);
    }

    interface Presenter {
        void bookcata();
        void evokeselectfree(String cids);
    }
}
