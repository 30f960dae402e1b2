/*
 * Contract between the list screen and its logic. View receives the refreshed BookListBean.
 * Presenter declares loading the list, unlocking a book, starting a group and opening a book, and
 * the fragment and the presenter implement these.
 */
package com.obvelix.FuzhuReader.frament.groupnotunlocked;

import com.obvelix.FuzhuReader.bean.BookListBean;

public class GroupNotUnlockedModel {
    interface View {
        /**
         * 刷新列表
         */
        public void refresh(BookListBean bookListBean);
    }

    interface Presenter {
        /**
         * 列表
         */
        public void booklist();

        /**
         * 解锁书籍
         */
        public void gethdUnlock(String bID);

        /**
         * 开团
         */
        public void launch(String groupid);

        public void startBookActivity(String bID,int mMEMBERNUM);
    }
}
