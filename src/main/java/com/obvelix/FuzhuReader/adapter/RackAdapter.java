/*
 * Renders bookshelf entries from RackCache rows. Each row shows the cover with a fallback image,
 * the title, reading progress, the last update time with the newest chapter name and, in edit
 * mode, a selected or unselected marker. openItemAnimation and closeItemAnimation switch between
 * normal and edit mode and redraw every row.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.utils.TimeUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

/*
 * 书架适配器
 */
public class RackAdapter extends BaseQuickAdapter<RackCache, BaseViewHolder> {

    private int mState = NORMAL;
    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;

    public RackAdapter(int layoutResId, @Nullable List<RackCache> data) {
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
    protected void convert(BaseViewHolder helper, RackCache item) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_120) //填充的图片
                .error(R.drawable.cover_120);        //失败时用的图片，与上面图片一致
        Glide.with(UIUtils.getContext()).load(item.getCOVERURL()).apply(options)
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getKEYNAME());

        // The book counts as unread when either the current chapter number or the chapter count is
        // zero. This check also stops the division below from dividing by zero.
        if (item.getMCNO() == 0 || Integer.parseInt(item.getCNUM()) == 0) {
            helper.setText(R.id.tv_progress, "未读");
        } else {
            // The percentage is rounded to two decimals: 3 of 7 chapters gives 42.857143, which
            // times 100 rounds to 4286, and dividing by 100 gives 42.86.
            float f = Math.round(item.getMCNO() * 100f / Integer.parseInt(item.getCNUM())*100f)/100f;
            helper.setText(R.id.tv_progress, "已读" + f + "%");
        }
        helper.setText(R.id.tv_chapter, TimeUtils.getTimeString(UIUtils.DataToTime(item.getINTUPTIME()) )+" "+item.getNCNAME());

        // In normal mode both markers are removed. In edit mode exactly one shows, chosen by the
        // item's getIstrue flag.
        if(mState==NORMAL){
            helper.setGone(R.id.rack_selector,false);
            helper.setGone(R.id.rack_normal,false);
        } else if(item.getIstrue()) {
            helper.setGone(R.id.rack_selector,true);
            helper.setGone(R.id.rack_normal,false);
        }else{
            helper.setGone(R.id.rack_selector,false);
            helper.setGone(R.id.rack_normal,true);
        }
    }

}
