/*
 * Renders membership purchase options. Each row gets a title and remark, a selected or unselected
 * background, an optional badge, and a price label whose currency sign is drawn smaller than the
 * amount.
 */
package com.obvelix.FuzhuReader.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.OrderFuzhuBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

/*
 * 会员适配器
 */
public class MemberAdapter extends BaseQuickAdapter<OrderFuzhuBean.DATABean.ITEMLISTBEAN, BaseViewHolder> {

    private int mState = NORMAL;
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;

    public MemberAdapter(int layoutResId, @Nullable List<OrderFuzhuBean.DATABean.ITEMLISTBEAN> data) {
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
    protected void convert(BaseViewHolder helper, OrderFuzhuBean.DATABean.ITEMLISTBEAN item) {
        helper.setText(R.id.tv_sign_item_title, item.getITEMTITLE())
                        .setText(R.id.sign_data, item.getITEMREMARK());

        // An ISCHECKED value of 0 gives the plain background, and any other value gives the
        // selected one.
        if(item.getISCHECKED()==0){
            helper.setBackgroundRes(R.id.ll_item_member,R.drawable.fillet_member_noselect);
        }else{
            helper.setBackgroundRes(R.id.ll_item_member,R.drawable.fillet_member_select);
        }
        // The badge is hidden only when ISCOMMEND is exactly the string "0". Any other string
        // shows it.
        if(item.getISCOMMEND().equals("0")){
            helper.setVisible(R.id.iv_gemination,false);
        }else{
            helper.setVisible(R.id.iv_gemination,true);
        }
        String text = "￥" + UIUtils.subZeroAndDot(item.getITEMPRICE());
        Spannable builder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(UIUtils.dp2px(13));
        // The span covers only index 0 to 1, which is the currency sign. It sets that sign to 13dp
        // converted to pixels, while the amount keeps the view's own text size.
        builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_sign_item_state, builder);
    }

}
