/*
 * Lists soybean exchange tasks, marking the chosen one by its background and showing each task's
 * REMARK and soybean cost.
 */
package com.obvelix.FuzhuReader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ChangeTaskBean;

import java.util.List;

public class SoybeanExchangeAdapter extends BaseQuickAdapter<ChangeTaskBean.DATABean.TASKLISTBEAN, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int mState = NORMAL;
    public SoybeanExchangeAdapter(int layoutResId, List<ChangeTaskBean.DATABean.TASKLISTBEAN> data) {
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
    protected void convert(BaseViewHolder helper, ChangeTaskBean.DATABean.TASKLISTBEAN item) {
        // A check value of 1 marks the selected task with the yes background. Every other value,
        // including 0, gets the no background, so each bind resets whatever a reused row showed
        // before.
        if (item.getCheck() == 1) {
            helper.setBackgroundRes(R.id.rl_item_back, R.drawable.item_soybean_exchange_yes);

        } else {
            helper.setBackgroundRes(R.id.rl_item_back, R.drawable.item_soybean_exchange_no);
        }

            // The cost is shown with the word for soybeans appended, so a BALANCENUM of 50 reads
            // as 50 followed by that word.
            helper
                    .setText(R.id.tv_item_soybean_exchange_member, item.getREMARK())
                    .setText(R.id.tv_item_soybean_exchange_number, item.getBALANCENUM()+"黄豆");

        }


}
