/*
 * Fills BaseQuickAdapter rows for column book entries. convert loads the cover through Glide, with
 * cover_120 as both the placeholder and the error image. It then sets the name, tag, author and
 * description texts, and shows the word count in units of 万 once the count reaches 10000.
 * openItemAnimation and closeItemAnimation switch mState between SLIDE and NORMAL, and each one
 * redraws the list.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BookcolumnBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

//栏目
public class ColumnAdapter  extends BaseQuickAdapter<BookcolumnBean.DATABean.LMLISTBean.BOOKSBean,BaseViewHolder> {
    private int mState;
    public static final int NORMAL = 1000;  //默认状态
    public static final int SLIDE = 2000;   //Item动画状态

    public ColumnAdapter(int layoutResId, List<BookcolumnBean.DATABean.LMLISTBean.BOOKSBean> data) {
        super(layoutResId, data);
        mState = NORMAL;
    }
    public void openItemAnimation() {
        mState = SLIDE;
        notifyDataSetChanged();
    }

    public void closeItemAnimation() {
        mState = NORMAL;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, BookcolumnBean.DATABean.LMLISTBean.BOOKSBean item) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.cover_120) //图片加载出来前，显示的图片
                    .error(R.drawable.cover_120);
            Glide.with(UIUtils.getContext())
                    .load(item.getCOVERURL())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.book_icon));
            helper.setText(R.id.book_name, item.getKEYNAME())
                    .setText(R.id.book_tag, item.getKEYTYPE())
                    .setText(R.id.book_author, item.getAUTHORNAME())
                    .setText(R.id.book_detail, item.getCONTENT());
            // The word count arrives as a string, so a non-numeric value makes parseInt throw
            // NumberFormatException.
            int wordnum = Integer.parseInt(item.getWORDNUM());
            // Integer division drops the remainder: 123456 gives 12万字, 9999 gives 9999字, and any
            // negative count shows 0字.
            helper.setText(R.id.tv_author, wordnum>=10000 ? wordnum/10000+"万字" : wordnum<0 ? 0+"字" : wordnum+"字");
    }
}
