/*
 * Binds the chapter catalogue rows for one book, identified by the bID given at construction. Type
 * 0 rows are volume titles taken from the payload's toString. Types 1 and 2 are chapters, and type
 * 2 adds a normal or selected marker for picking chapters. Chapter text is dark when
 * UIUtils.fileIsExists reports a file for this book ID and the chapter's CID, and grey otherwise.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

// 章节目录列表适配器
public class BookListAdapter extends BaseMultiItemQuickAdapter<BookIndexInfo, BaseViewHolder> {

    /**
     * Passed as the first argument of every fileIsExists check, so it must match the ID the
     * chapter files are looked up under.
     */
    private String bID = ""; // 书籍ID

    public BookListAdapter(List<BookIndexInfo> data, String bID) {
        super(data);
        addItemType(0, R.layout.item_book_list_title);
        addItemType(1, R.layout.item_book_list);
        addItemType(2, R.layout.item_down_book_list);
        this.bID = bID;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookIndexInfo item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_list_vname, item.getData().toString());
                break;
            case 1:
                // Both branches set a colour, so a recycled row never keeps the previous chapter's
                // colour.
                if (UIUtils.fileIsExists(bID,
                        String.valueOf(((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) item.getData()).getCID())))
                    helper.setTextColor(R.id.tv_book_list_item, Color.parseColor("#232526"));

                else
                    helper.setTextColor(R.id.tv_book_list_item, Color.parseColor("#9b9b9b"));

                helper.setText(R.id.tv_book_list_item,
                        ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) item.getData()).getCNAME());
                break;
            case 2:
                if (UIUtils.fileIsExists(bID,
                        String.valueOf(((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) item.getData()).getCID())))
                    helper.setTextColor(R.id.tv_book_list_item, Color.parseColor("#232526"));
                else
                    helper.setTextColor(R.id.tv_book_list_item, Color.parseColor("#9b9b9b"));


                // A check value of 1 shows the selected marker and hides the normal one; any other
                // value does the opposite.
                if (((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) item.getData()).getCheck() == 1)
                    helper.setVisible(R.id.item_down_normal, false).setVisible(R.id.item_down_selector, true);
                else
                    helper.setVisible(R.id.item_down_normal, true).setVisible(R.id.item_down_selector, false);
                helper.setText(R.id.tv_book_list_item,
                        ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) item.getData()).getCNAME());
                break;
        }
    }
}
