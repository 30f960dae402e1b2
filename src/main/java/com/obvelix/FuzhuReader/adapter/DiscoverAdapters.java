/*
 * Multi-type adapter for a discover list of elitebookInfo items, with six item types, each tied to
 * a layout in the constructor. When attached to a GridLayoutManager it sets a span size per type.
 * convert fills each row by type. Type 0 shows an icon picked by index from one of two arrays,
 * plus a column name. Type 1 shows a full book entry, types 2 and 3 show a cover tile, and types 4
 * and 5 are left as inflated.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class DiscoverAdapters extends BaseMultiItemQuickAdapter<elitebookInfo, BaseViewHolder> {
    /**
     * The nine-entry array here is used when title equals jingxuan, and the eight-entry icon array
     * below for any other title. Both are indexed by the number carried in a type 0 row's data.
     */
    private int[] iconjingxuan = new int[]{R.mipmap.home_icon_jr, R.mipmap.home_icon_zb, R.mipmap.home_icon_top,
            R.mipmap.home_icon_ds, R.mipmap.home_icon_cs, R.mipmap.home_icon_cy,
            R.mipmap.home_icon_xj, R.mipmap.home_icon_gf, R.mipmap.home_icon_hz};

    //头部图标（除精选）
    private int[] icon = new int[]{R.mipmap.home_icon_jr, R.mipmap.home_icon_zb, R.mipmap.home_icon_ql,
            R.mipmap.home_icon_ds, R.mipmap.home_icon_cs, R.mipmap.home_icon_cy,
            R.mipmap.home_icon_xj, R.mipmap.home_icon_gf};
    /**
     * The constructor always overwrites this default; a null title would make the equals call in
     * convert throw.
     */
    String title = "jingxuan";
    private List<elitebookInfo> data;
    private Context context;

    public DiscoverAdapters(List<elitebookInfo> data, String title) {
        super(data);
        this.title = title;
        // These type numbers must match the item types the elitebookInfo items report and the
        // cases in getSpanSize and convert.
        addItemType(0, R.layout.item_discover_one);
        addItemType(1, R.layout.item_discover_two);
        addItemType(2, R.layout.item_discover_three);
        addItemType(3, R.layout.item_discover_four);
        addItemType(4, R.layout.item_discover_kongbai);
        addItemType(5, R.layout.item_discover_four_kongbai);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case 2:
                            return 4;
                        case 3:
                            return 3;
                        case 5:
                            return 3;
                    }
                    // All other types (0, 1 and 4) take 12 spans. On a 12-span grid that is a full
                    // row, with type 2 items three to a row and types 3 and 5 four to a row.
                    return 12;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, elitebookInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
                // A type 0 item's data is an index held as text. toString and then parseInt turn
                // it into an array position, which must fall in 0..8 for jingxuan and 0..7
                // otherwise.
                if (title.equals("jingxuan")) {
                    helper.setImageResource(R.id.iv_discover_one, iconjingxuan[Integer.parseInt(item.getData().toString())]);
                } else {
                    helper.setImageResource(R.id.iv_discover_one, icon[Integer.parseInt(item.getData().toString())]);
                }
                helper.setText(R.id.iv_discover_one_title, item.getLMNAME());
                break;
            case 1:
                helper.setText(R.id.book_name, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYNAME())
                        .setText(R.id.book_tag, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYTYPE())
                        .setText(R.id.book_author, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getAUTHORNAME())
                        .setText(R.id.book_detail, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getCONTENT());
                int wordnum = ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getWORDNUM();
                // Counts of 10000 or more are shown in whole 万 by integer division, so 25000
                // becomes 2万字. Negative counts show 0字.
                helper.setText(R.id.tv_author, wordnum >= 10000 ? wordnum / 10000 + "万字" : wordnum < 0 ? 0 + "字" : wordnum + "字");
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.cover_120) //图片加载出来前，显示的图片
                        .error(R.drawable.cover_120);
                Glide.with(UIUtils.getContext())
                        .load(((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getCOVERURL())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.book_icon));
                break;
            case 2:
            // Types 2 and 3 share one binding, so both layouts need iv_icon, tv_name and
            // tv_ath_name.
            case 3:
                requestOptions = new RequestOptions()
                        .placeholder(R.drawable.cover_120) //图片加载出来前，显示的图片
                        .error(R.drawable.cover_120);
                Glide.with(UIUtils.getContext())
                        .load(((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getCOVERURL())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getKEYNAME());
                helper.setText(R.id.tv_ath_name, ((elitebookBean.DATABean.LISTBean.BOOKSBean) item.getData()).getAUTHORNAME());
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener mClickListener;
}
