/*
 * Fills each row of the membership log with its remark and purchase date. It then shows either a
 * log-type label or a yen-prefixed amount, depending on whether the cost sum is zero.
 */
package com.obvelix.FuzhuReader.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.MemberLogBean;

import java.util.List;

/*
 * 会员明细适配器
 */
public class MemberDetailsAdapter extends BaseQuickAdapter<MemberLogBean.DATABean.LOGLISTBEAN, BaseViewHolder> {

    private int mState = NORMAL;
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;

    public MemberDetailsAdapter(int layoutResId, @Nullable List<MemberLogBean.DATABean.LOGLISTBEAN> data) {
        super(layoutResId, data);
    }

    /**
     * 打开动画
     */
    public void openItemAnimation() {
        mState = SLIDE;
        notifyDataSetChanged();
    }

    /**
     * 关闭动画
     */
    public void closeItemAnimation() {
        mState = NORMAL;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberLogBean.DATABean.LOGLISTBEAN item) {
        // The post time is shown in full here, without the ten-character cut used in the
        // invitation lists.
        helper.setText(R.id.tv_item_member_details_tips, item.getREMARK())
                .setText(R.id.tv_item_member_details_time, "购买日期：" + item.getPOSTTIME());

        // A COSTSUM of exactly "0" puts LOGTYPE in the type label and removes the number view. Any
        // other value puts the currency sign there and shows AMOUNT next to it.
        if(item.getCOSTSUM().equals("0")){
            helper.setText(R.id.tv_item_member_details_type, item.getLOGTYPE()).setGone(R.id.tv_item_member_details_number,false);
        }else{
            helper.setText(R.id.tv_item_member_details_type, "￥ ").setGone(R.id.tv_item_member_details_number,true).setText(R.id.tv_item_member_details_number, item.getAMOUNT());
        }
    }

}
