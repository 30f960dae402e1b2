/*
 * Drives the book home page grid, where every item is a BookIndexInfo whose view type picks both a
 * layout and how its data payload is read. Type 0 is a section title, 1 a reader's review with
 * avatar and star rating, 2 a recommended book cover and 3 an empty spacer. When the RecyclerView
 * uses a GridLayoutManager, type 2 items take one span and all others take four, so recommended
 * books line up across a row between full-width entries.
 */
package com.obvelix.FuzhuReader.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class BookAdapter extends BaseMultiItemQuickAdapter<BookIndexInfo, BaseViewHolder> {

    public BookAdapter(List<BookIndexInfo> data) {
        super(data);
        addItemType(0, R.layout.item_book_one);
        addItemType(1, R.layout.item_book_two);
        addItemType(2, R.layout.item_book_three);
        addItemType(3, R.layout.item_discover_kongbai);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 推荐书籍占一格，其余类型占满一行（4格）
                    return getItemViewType(position) == 2 ? 1 : 4;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookIndexInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tiemone_tv_book_title, item.getData().toString());
                break;
            case 1:
                // The payload must be a BOOKDPBean with a numeric UID, or parseInt throws
                // NumberFormatException. The avatar path groups users by thousands, so UID 123456
                // gives folder 123 and file 123456_120.gif.
                int uid = Integer.parseInt(((BookIndexBean.DATABean.BOOKDPBean) item.getData()).getUID());
                Glide.with(mContext).load("http://images.reader.example/pic/cover/" + (uid / 1000) + "/" + uid + "_120.gif")
                        .into((ImageView) helper.getView(R.id.iv_book_person_icon));
                // DPSTAR must parse as a float and is halved for the rating bar, so a stored 8
                // shows as 4 stars.
                helper.setText(R.id.tv_book_person_name, ((BookIndexBean.DATABean.BOOKDPBean) item.getData()).getUNAME())
                        .setRating(R.id.item_book_person_rb
                                , Float.parseFloat(((BookIndexBean.DATABean.BOOKDPBean) item.getData()).getDPSTAR()) / 2)
                        .setText(R.id.tv_book_person_star, ((BookIndexBean.DATABean.BOOKDPBean) item.getData()).getPOSTCONTENT());
                break;
            case 2:
                // The default cover shows while the image loads and stays if loading fails.
                RequestOptions mOptions = new RequestOptions()
                        .placeholder(R.drawable.cover_120)
                        .error(R.drawable.cover_120);

                Glide.with(UIUtils.getContext()).
                        load(((BookIndexBean.DATABean.BOOKTJBean) item.getData()).getCOVERURL())
                        .apply(mOptions)
                        .into((ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_book_name, ((BookIndexBean.DATABean.BOOKTJBean) item.getData()).getKEYNAME());
                break;
            // Spacer rows have nothing to bind.
            case 3:
                break;
        }
    }
}
