/*
 * Fills each row of the accepted-invitation list with the friend's avatar, name, phone number and
 * invitation date. BaseQuickAdapter creates the holders and calls convert once for each bound
 * item.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.AcceptListBean;

import java.util.List;

/*
 * 邀请成功列表适配器
 */
public class InvitainSuccessfulAdapter extends BaseQuickAdapter<AcceptListBean.DATABean.ACCEPTLISTBEAN, BaseViewHolder> {

    private int mState = NORMAL;
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;

    public InvitainSuccessfulAdapter(int layoutResId, @Nullable List<AcceptListBean.DATABean.ACCEPTLISTBEAN> data) {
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
    protected void convert(BaseViewHolder helper, AcceptListBean.DATABean.ACCEPTLISTBEAN item) {
        //头像
        int i = Integer.parseInt(item.getFRIENDID());
        // The avatar path is built from the numeric friend id: a folder named id/10000 by integer
        // division, then the id with a _120.gif suffix, so id 123456 loads 12/123456_120.gif.
        // FRIENDID must parse as an int.
        Glide.with(mContext).load("http://pic.example/pic/cover/" +i/10000+"/"+ i +"_120.gif").into((ImageView) helper.getView(R.id.iv_friend_icon));

        // Only the first ten characters of the post time are shown, which is the date part when
        // the time is written like yyyy-MM-dd.
        helper.setText(R.id.tv_item_friend_name, item.getFRIENDNAME())
                .setText(R.id.tv_item_friend_phone, "好友手机号：" + item.getPHONENO())
                .setText(R.id.tv_item_time, "邀请时间：" + item.getPOSTTIME().substring(0,10));
    }

}
