/*
 * Declares the contract between the category screen and its presenter: the view's two reply
 * callbacks and the presenter's single paged request.
 */
package com.obvelix.FuzhuReader.activity.classifydetail;

import com.obvelix.FuzhuReader.bean.ListCookbooksBean;

import java.util.List;

public class ClassifyDetailModel {
    interface View {
        //加载完成
        void setLoadComp();
        //更新
        void BooksnotifyDataSetChanged(List<ListCookbooksBean.DATABean.KEYLISTBean> mKEYLISTBean);
    }
    interface Presenter {
        //书籍分类
        void listcooksorts(String limit, String type, String state, String rank, String point);
    }

}
