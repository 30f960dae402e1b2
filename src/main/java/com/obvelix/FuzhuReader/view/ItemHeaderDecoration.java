package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.FuzhuReader.bean.BooksItemVO;
import com.obvelix.FuzhuReader.frament.BooksortsView;

import java.util.List;

/**
 * 分类右侧列表的分组头
 * Watches which group the top visible row belongs to and reports a change of group to the check
 * listener with check(group, false), so the left list can follow the right one. Rows of type 0
 * are the group titles; group n starts at the (n + 1)-th title, the same index the left list uses.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * The group last reported or set by the left list; shared, because the left list sets it
     * without holding the decoration.
     */
    private static String currentTag = "0";

    private final List<BooksItemVO> mDatas;
    private BooksortsView mCheckListener;

    public ItemHeaderDecoration(Context context, List<BooksItemVO> datas) {
        mDatas = datas;
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setCheckListener(BooksortsView checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) {
            return;
        }
        int group = -1;
        for (int i = 0; i <= position; i++) {
            if (mDatas.get(i).getType() == 0) {
                group++;
            }
        }
        String tag = String.valueOf(Math.max(group, 0));
        if (!tag.equals(currentTag)) {
            currentTag = tag;
            if (mCheckListener != null) {
                mCheckListener.check(Integer.parseInt(tag), false);
            }
        }
    }
}
