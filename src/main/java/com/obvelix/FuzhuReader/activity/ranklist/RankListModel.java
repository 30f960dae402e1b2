/*
 * Holds the package-private contract for the ranking screen: the Presenter is asked for the
 * category list, for pages of books and for item clicks, and the View receives those results and
 * finishes refresh or load-more.
 */
package com.obvelix.FuzhuReader.activity.ranklist;

import com.obvelix.FuzhuReader.bean.RankCommbooksBean;

import java.util.List;

public class RankListModel {

    interface Presenter {

        /**
         * 获取左侧排行榜数据
         */
        public void leftcommbooks();

        /**
         * 获取右侧排行榜数据
         *
         * @param title 标题
         */
        public void rightcommbooks(String title, String point, int mInt);

        /**
         * 点击右侧的某一项跳转到详情页
         *
         * @param rv_rank_right_result RecyclerView的id
         * @param position             下标
         */
        public void onItemClick(int rv_rank_right_result, int position);
    }

    interface View {
        /**
         * 给左侧的RecyclerView设置数据
         *
         * @param mRankHomeInfo 接口返回的数据类
         */
        public void notifyLeftDataSetChanged(RankCommbooksBean mRankHomeInfo);

        /**
         * 给右侧的RecyclerView设置数据
         */
        public void notifyRightDataSetChanged(List<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> booksBeans);

        //结束加载更多
        public void setFinishRefresh(boolean s);
    }
}
