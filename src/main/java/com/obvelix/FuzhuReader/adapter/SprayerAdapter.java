/*
 * Lists feedback tickets. Each row shows the ticket text, a status label chosen from SSTATE, and
 * the post time cut to at most 16 characters.
 */
package com.obvelix.FuzhuReader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.SprayerListBean;
import com.obvelix.FuzhuReader.utils.StringUtils;

import java.util.List;

public class SprayerAdapter extends BaseQuickAdapter<SprayerListBean.SHEETLISTBean, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int mState = NORMAL;
    public SprayerAdapter(int layoutResId, List<SprayerListBean.SHEETLISTBean> data) {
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
    protected void convert(BaseViewHolder helper, SprayerListBean.SHEETLISTBean item) {
        helper.setText(R.id.lv_sprayer_item_content, item.getSDESC());
        // SSTATE codes map to labels: 0 is awaiting reply, 10 is replied, 20 needs further
        // handling and 50 is rated. Any other code leaves the label as it was. The status goes
        // into the view with id lv_sprayer_item_time, and the time goes into
        // lv_sprayer_item_state.
        if (item.getSSTATE().equals("0")){
            helper.setText(R.id.lv_sprayer_item_time, "待回复");
        }else if (item.getSSTATE().equals("10")){
            helper.setText(R.id.lv_sprayer_item_time, "已回复");
        }else if (item.getSSTATE().equals("20")){
            helper.setText(R.id.lv_sprayer_item_time, "需要继续处理");
        }else if (item.getSSTATE().equals("50")){
            helper.setText(R.id.lv_sprayer_item_time, "已评价");
        }if (!StringUtils.isEmpty(item.getPOSTTIME())){
            if (item.getPOSTTIME().length()>16){
                helper.setText(R.id.lv_sprayer_item_state,item.getPOSTTIME().substring(0,16));
            }else {
                helper.setText(R.id.lv_sprayer_item_state,item.getPOSTTIME());
            }
        }
    }
}
