/*
 * Lists the replies on a feedback ticket, each with the replier's portrait, name, content and a
 * trimmed post time. One BitmapUtils instance, made in the constructor, loads every portrait.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.SprayerDetailBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class SprayerDetailAdapter extends BaseQuickAdapter<SprayerDetailBean.REPLYLISTBean, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int icon;

    private BitmapUtils utils;
    private int mState = NORMAL;
    public SprayerDetailAdapter(int layoutResId, List<SprayerDetailBean.REPLYLISTBean> data) {
        super(layoutResId, data);
        utils = new BitmapUtils(UIUtils.getContext());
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
    protected void convert(BaseViewHolder helper, SprayerDetailBean.REPLYLISTBean item) {
        // UID must parse as an int, or parseInt throws NumberFormatException. The portrait path
        // uses UID divided by 10000 as a folder, so UID 1234567 gives folder 123 and file
        // 1234567_100.gif.
        icon = Integer.parseInt(item.getUID());
        utils.display((ImageView) helper.getView(R.id.item_sprayer_detail_icon), "http://pic.portal.example/pic/portrait/" + icon / 10000+ "/" + icon + "_100.gif");
        // POSTTIME needs at least 19 characters. substring(5,19) keeps characters 5 to 18, which
        // for yyyy-MM-dd HH:mm:ss drops the year and its dash.
        helper.setText(R.id.item_tv_detail_name, item.getUNAME())
                .setText(R.id.item_tv_detail_context, item.getPOSTCONTENT())
                .setText(R.id.item_tv_detail_time,item.getPOSTTIME().substring(5,19));
    }
}
