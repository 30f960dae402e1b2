/*
 * Renders sign-in calendar entries. Each row shows a short form of DATE and a gift count, plus a
 * background and soybean icon chosen by whether that day is signed.
 */
package com.obvelix.FuzhuReader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.SignBean;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignBean.DATABean.SIGNINFOBean, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int mState = NORMAL;
    public SignAdapter(int layoutResId, List<SignBean.DATABean.SIGNINFOBean> data) {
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
    protected void convert(BaseViewHolder helper, SignBean.DATABean.SIGNINFOBean item) {
        // A DATE of four characters or fewer leaves the time text unset. A longer one keeps its
        // last four characters split in two, so a DATE ending in ABCD shows AB-CD.
        if(item.getDATE().length()>4){
            String time=item.getDATE().substring(item.getDATE().length()-4);
            helper.setText(R.id.item_sign_time,time.substring(0,2)+"-"+time.substring(2,time.length()));
        }
        if (item.getISGOT().equals("1")){ //判断有没有签到
            helper.setBackgroundRes(R.id.ll_item_sign_bac,R.mipmap.sign_bg_yes)//设置背景
                    .setBackgroundRes(R.id.iv_item_huangdou,R.mipmap.sign_icon_soybean_b)//设置黄豆
                    .setVisible(R.id.tv_item_sign_signature,false);        }
        else {
            helper.setBackgroundRes(R.id.ll_item_sign_bac,R.mipmap.sign_bg_no)
                  .setBackgroundRes(R.id.iv_item_huangdou,R.mipmap.sign_icon_soybean_c);
           // For an unsigned day the signature label shows only when AFTERSIGN is 0, while a
           // signed day always hides it.
           if(item.getAFTERSIGN().equals("0")){
               helper.setVisible(R.id.tv_item_sign_signature,true);
           }else {
               helper.setVisible(R.id.tv_item_sign_signature,false);
           }
           }
        // The gift count is set for every row, signed or not.
        helper.setText(R.id.item_sign_gittnum,item.getGIFTNUM());
    }
}
