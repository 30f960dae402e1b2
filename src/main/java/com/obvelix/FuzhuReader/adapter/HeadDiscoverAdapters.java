/*
 * Binds a discovery list that mixes section headers (type 0) and ranked books (type 1) into two
 * layouts. On a grid, headers show LMNAME and take span 2, and each book takes one span. Each
 * book's rank, name, heat and cover come from the BOOKSBean held in getData(). Ranks 1 to 3 get a
 * highlight color.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class HeadDiscoverAdapters extends BaseMultiItemQuickAdapter<elitebookInfo, BaseViewHolder> {

    public HeadDiscoverAdapters(List<elitebookInfo> data) {
        super(data);
        addItemType(0, R.layout.item_head_discover_one);
        addItemType(1, R.layout.item_head_discover_two);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup applies only when a GridLayoutManager is already attached. Headers span 2 and
        // books span 1, so on a two-column grid the books sit in pairs under each header.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case 0:
                            return 2;
                        case 1:
                            return 1;
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, elitebookInfo item) {
        switch (helper.getItemViewType()) {
            // Header rows read LMNAME from the item itself rather than from getData().
            case 0:
                helper.setText(R.id.iv_discover_one_title, item.getLMNAME());
                break;
            case 1:
                // KEYNO is a string parsed as an int, so it must be numeric or parsing throws
                // NumberFormatException. Ranks above 3 use the plain color, and ranks of 3 or less
                // use the highlight.
                if (Integer.parseInt(((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYNO()) > 3) {
                    helper.setTextColor(R.id.book_ranking, Color.parseColor("#232526"));
                }else {
                    helper.setTextColor(R.id.book_ranking, Color.parseColor("#FF507E"));
                }
                helper.setText(R.id.book_ranking, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYNO())
                .setText(R.id.book_name, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYNAME());
                // A HOTDEGREE of "0" hides the heat label; other values get the 万 suffix, so "15"
                // reads "15万热度". The value must not be null, because equals is called on it.
                if (((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getHOTDEGREE().equals("0")) {
                    helper.setVisible(R.id.tv_degree, false);
                } else {
                    helper.setVisible(R.id.tv_degree, true);
                    helper.setText(R.id.tv_degree, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getHOTDEGREE() + "万热度");
                }
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.cover_120)//加载的占位图
                        .error(R.drawable.cover_120);//加载失败的图片
                Glide.with(UIUtils.getContext()).load(((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getCOVERURL()).apply(requestOptions).into((ImageView) helper.getView(R.id.book_icon));
                break;
        }

    }

}
