/*
 * Binds a list of group-buy books to one layout. Each row shows the title, author, summary, rating
 * and cover, plus an unlock or read button whose look depends on ISUNLOCK.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class GroupNotUnlockedAdapter extends BaseQuickAdapter<BookListBean.DATABean.GROUPONBOOKSBean, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    /**
     * Holds NORMAL or SLIDE and is changed only by openItemAnimation and closeItemAnimation.
     */
    private int mState = NORMAL;
    public GroupNotUnlockedAdapter(int layoutResId,  List<BookListBean.DATABean.GROUPONBOOKSBean> data) {
        super(layoutResId, data);
    }

    /**
     * Switches to SLIDE and calls notifyDataSetChanged so every visible row is bound again.
     */
    public void openItemAnimation(){
        mState=SLIDE;
        notifyDataSetChanged();
    }

    public void closeItemAnimation(){
        mState=NORMAL;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BookListBean.DATABean.GROUPONBOOKSBean item) {
        helper.setText(R.id.book_name, item.getKEYNAME())
                .setText(R.id.book_author, item.getAUTHORNAME())
                .setText(R.id.book_detail, item.getCONTENT())
                .addOnClickListener(R.id.tv_group_unlock);

        // POINTS 0 hides the rating bar; any other value shows half of it, so 6 points give a
        // rating of 3.
        if (item.getPOINTS() == 0) {
            helper.setVisible(R.id.rb_search_score, false);
        } else {
            helper.setVisible(R.id.rb_search_score, true);
            helper.setRating(R.id.rb_search_score, item.getPOINTS() / 2);
        }

        // Both branches set the button background, text and color and the count label, so a
        // recycled row does not keep the other state's look.
        if(item.getISUNLOCK()==1){
            helper.setBackgroundRes(R.id.tv_group_unlock,R.drawable.fillet_nogroup)
                    .setText(R.id.tv_group_unlock,"立即阅读")
                    .setTextColor(R.id.tv_group_unlock, Color.parseColor("#FF4F7D"))
                    .setText(R.id.tv_group_people,"已解锁");
        }else {
            helper.setBackgroundRes(R.id.tv_group_unlock,R.drawable.fillet_group)
                    .setText(R.id.tv_group_unlock,"立即解锁")
                    .setTextColor(R.id.tv_group_unlock, Color.parseColor("#FFFFFF"))
                    .setText(R.id.tv_group_people,item.getMEMBERNUM()+"人解锁");
        }

        RequestOptions requestOptions2 = new RequestOptions()
                .placeholder(R.drawable.cover_120)//加载的占位图
                .error(R.drawable.cover_120);//加载失败的图片

        Glide.with(UIUtils.getContext())
                .load(item.getCOVERURL())
                .apply(requestOptions2)
                .into(((ImageView) helper.getView(R.id.book_icon)));

    }

}
