/*
 * Contract between a screen that receives a loaded column and the presenter that requests it by
 * column id.
 */
package com.obvelix.FuzhuReader.activity.column;

import com.obvelix.FuzhuReader.bean.BookcolumnBean;

public class ColumnModel {
    interface View {
        void booksnotifyDataSetChanged(BookcolumnBean mBookcolumnBean);
    }

    interface Presenter {
        void bookcolumn(String lmid);
    }
}
