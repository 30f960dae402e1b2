/*
 * Pairs the view callback that takes a loaded book list with the requests the presenter must
 * serve.
 */
package com.obvelix.FuzhuReader.frament.groupunlocked;

import com.obvelix.FuzhuReader.bean.BookListBean;

public class GroupUnlockedModel {
    interface View {
        void refresh(BookListBean bookListBean);
    }
    interface Presenter {
        void startBookActivity(String bookId, int type);
        void bookindex(String bookId);
        void unlocklist();
    }
}
