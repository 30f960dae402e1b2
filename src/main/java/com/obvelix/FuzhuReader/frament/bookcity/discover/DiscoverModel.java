/*
 * Declares the two sides of the featured page's presenter–view contract.
 */
package com.obvelix.FuzhuReader.frament.bookcity.discover;

import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;

import java.util.List;

public class DiscoverModel {
    interface Presenter {
        //获取精选内容。
        void getelitebook(String channelSign);
        /**
         * A source of 1 picks the featured list; the presenter treats any other value, such as 0,
         * as the header ranking list.
         */
        void onItemClick(int position,int source);
        void onViewClick(android.view.View view);
    }

    interface View {
        //获得精选内容，和排行榜。
        void getelitebookData(elitebookBean mElitebookBean, List<elitebookInfo> elitebookInfoList, List<elitebookInfo> headelitebookInfoList);
        void onRackFail();


    }
}
