/*
 * Holds the contract between the book detail screen and its presenter. View holds the callbacks
 * the activity implements, and Presenter holds the requests and click handling it calls.
 */
package com.obvelix.FuzhuReader.activity.book;

import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;

import java.util.List;

public class BookModel {

    /**
     * Implemented by BookCopyActivity, which stores the book, switches the shelf footer and keeps
     * the user id.
     */
    interface View {

        void bookindex(BookIndexBean bookInfo, List<BookIndexInfo> list);

        void setVisooter();

        void showUid(String UID);


    }

    /**
     * Methods take book ids as strings; onViewClick receives the tapped view itself.
     */
    interface Presenter {
        void getCID(String bID);

        void getUid();

        void getBookcate();

        void launch(String mbID);

        void onViewClick(android.view.View v);

        void bookindex(String mbID, String mlmID);

        void gethdUnlock(String bID);

        void addShelf(String bookUID);

        void diaslogshow(String bID);

        void readBook();
    }
}
