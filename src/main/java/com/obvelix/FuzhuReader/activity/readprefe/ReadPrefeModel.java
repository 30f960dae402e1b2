/*
 * Contract between the preference presenter, which loads and saves book tags, and the view that
 * lists the tags and locks the submit button.
 */
package com.obvelix.FuzhuReader.activity.readprefe;

import com.obvelix.FuzhuReader.bean.bookTypeBean;

public class ReadPrefeModel {
    interface Presenter {
        void getBookTag();

        void addBookTag(String tagIds);
    }

    interface View {
        void notifyRightDataSetChanged(bookTypeBean data);

        void setClickable(boolean clickable);
    }
}
