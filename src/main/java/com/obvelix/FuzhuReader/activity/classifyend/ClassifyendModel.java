/*
 * Contract for the book-list screen: the presenter's listcooksorts requests a page, and the view
 * receives either the page data or setLoadComp.
 */
package com.obvelix.FuzhuReader.activity.classifyend;

import com.obvelix.FuzhuReader.bean.ListCookbooksBean;

import java.util.List;

public class ClassifyendModel {

    interface View {
        void BooksnotifyDataSetChanged(List<ListCookbooksBean.DATABean.KEYLISTBean> mKEYLIST, List<ListCookbooksBean.DATABean.SORTLISTBean> mSORTLIST);

        void setLoadComp();
    }

    interface Presenter {
        void listcooksorts(String TN, String BTID, String TAGID, String SORTID, String START);
    }

}
