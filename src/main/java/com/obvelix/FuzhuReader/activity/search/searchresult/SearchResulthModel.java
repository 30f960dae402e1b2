/*
 * The contract between the result screen, which shows pages and ends refreshes, and the presenter,
 * which handles clicks and fetches pages by keyword and offset.
 */
package com.obvelix.FuzhuReader.activity.search.searchresult;

import com.obvelix.FuzhuReader.bean.KeybooksBean;

public class SearchResulthModel {

    interface View {
        void getKeyData(KeybooksBean bean);
        void getFinishRefresh(Boolean bool);
    }

    interface Presenter {
        void onViewClick(android.view.View view);

        void keyBooks(String keyword, int pointStart);
    }
}
