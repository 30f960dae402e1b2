/*
 * Lists soybean balance records, one row per entry, with its REMARK, its BALANCENUM and a
 * shortened POSTTIME.
 */
package com.obvelix.FuzhuReader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.HdBalanceBean;

import java.util.List;

public class SoybeanDetailsAdapter extends BaseQuickAdapter<HdBalanceBean.DATABean.BALANCELISTBEAN, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int mState = NORMAL;
    public SoybeanDetailsAdapter(int layoutResId, List<HdBalanceBean.DATABean.BALANCELISTBEAN> data) {
        super(layoutResId, data);
    }
    public void openItemAnimation() {
        mState=SLIDE;
        notifyDataSetChanged();
    }
    public void closeItemAnimation() {
        mState=NORMAL;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, HdBalanceBean.DATABean.BALANCELISTBEAN item) {
        // POSTTIME must hold at least 16 characters or substring throws. For a value shaped like
        // yyyy-MM-dd HH:mm:ss, the cut keeps yyyy-MM-dd HH:mm and drops the seconds.
        helper
                .setText(R.id.tv_item_soybean_details_tips, item.getREMARK())
                .setText(R.id.tv_item_soybean_details_number, item.getBALANCENUM())
                .setText(R.id.tv_item_soybean_details_time, item.getPOSTTIME().substring(0,16));

    }


}
