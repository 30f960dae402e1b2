/*
 * Fills each row of the pending-invitation list with the invited friend's phone number and the
 * invitation date. BaseQuickAdapter creates the holders from the caller's layout id and calls
 * convert once per bound item.
 */
package com.obvelix.FuzhuReader.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.InviteListBean;

import java.util.List;

/*
 * 邀请中列表适配器
 */
public class InvitingAdapter extends BaseQuickAdapter<InviteListBean.DATABean.INVITELISTBEAN, BaseViewHolder> {

    private int mState = NORMAL;
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;

    public InvitingAdapter(int layoutResId, @Nullable List<InviteListBean.DATABean.INVITELISTBEAN> data) {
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
    protected void convert(BaseViewHolder helper, InviteListBean.DATABean.INVITELISTBEAN item) {

        // The post time is cut to its first ten characters, so it must hold at least ten or
        // substring throws.
        helper.setText(R.id.tv_item_friend_phone, "好友手机号：" + item.getFRIENDPNO())
                .setText(R.id.tv_item_friend_time, "邀请时间：" + item.getPOSTTIME().substring(0,10));
    }

}
