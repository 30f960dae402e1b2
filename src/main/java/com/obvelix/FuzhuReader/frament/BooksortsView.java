/*
 * Callback contract for a book-sort view, adding data, failure and check-state calls to the shared
 * view base.
 */
package com.obvelix.FuzhuReader.frament;

import com.obvelix.FuzhuReader.bean.BooksItemVO;

import java.util.List;

public interface BooksortsView extends IBaseView {

    void getBooksortsData(List<BooksItemVO> mlist);
    void  getBooksortsFail(String massage);

    public  void check(int ischeck,boolean ishow);
}
