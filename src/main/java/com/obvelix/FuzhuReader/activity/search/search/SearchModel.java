/*
 * Contract between the search screen and its presenter: the presenter takes clicks and network
 * requests, and the view receives results and the clear-history call.
 */
package com.obvelix.FuzhuReader.activity.search.search;

import com.obvelix.FuzhuReader.bean.BoxbooksBean;
import com.obvelix.FuzhuReader.bean.HotbooksBean;

public class SearchModel {
    interface Presenter {
        void onViewClick(android.view.View v);
        void hotbooks();
        void boxBooks(String text);
    }

    interface View{
        void deleteData();

        void getBoxbooksData(BoxbooksBean boxbooksBean);

        void getHotbooksData(HotbooksBean hotbooksBean);
    }

}
