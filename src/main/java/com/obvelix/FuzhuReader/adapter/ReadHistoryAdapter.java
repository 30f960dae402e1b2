/*
 * Binds each BrowsingCache entry of the reading history to a row of a BaseQuickAdapter: the cover,
 * the book name, and a line with the converted time and MCNAME. mState switches between NORMAL and
 * SLIDE through openItemAnimation and closeItemAnimation, and each of these redraws every row.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.LitePal.BrowsingCache;
import com.obvelix.FuzhuReader.utils.TimeUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class ReadHistoryAdapter extends BaseQuickAdapter<BrowsingCache, BaseViewHolder> {
    public static final int NORMAL = 1000;//正常展示状态
    public static final int SLIDE = 2000;//侧滑删除按钮显示

    private int mState = NORMAL;

    public ReadHistoryAdapter(int layoutResId, List<BrowsingCache> data) {
        super(layoutResId, data);
    }

    public void openItemAnimation() {//初始化侧滑删除
        mState = SLIDE;
        notifyDataSetChanged();
    }

    public void closeItemAnimation() {//还原UI操作
        mState = NORMAL;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowsingCache item) {
        // The same cover_120 drawable shows while the cover loads and when it fails to load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);
        Glide.with(UIUtils.getContext()).load(item.getCOVERURL()).apply(options)
                .into((ImageView) helper.getView(R.id.book_icon));
        // INTADMINTIME is turned into a string, converted by UIUtils.DataToTime and then formatted
        // by TimeUtils. addOnClickListener registers img_delete for the adapter's child-click
        // callback.
        helper.setText(R.id.book_name, item.getKEYNAME())
                .setText(R.id.book_detail,TimeUtils.getTimeString(UIUtils.DataToTime(item.getINTADMINTIME()+""))+" "+item.getMCNAME())
                .addOnClickListener(R.id.img_delete);
    }
}
