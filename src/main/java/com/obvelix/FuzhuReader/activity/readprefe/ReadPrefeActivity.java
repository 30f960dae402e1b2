/*
 * Reading-preference screen that shows the presenter's book tags in a three-column grid. Tapping a
 * tag flips its CHECK between 1 and 0, and submit joins the checked tag ids into one string for
 * the presenter. The presenter calls back to append fetched tags and to lock or unlock the submit
 * button while a save runs.
 */
package com.obvelix.FuzhuReader.activity.readprefe;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.ReadPrefeAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.bookTypeBean;
import com.obvelix.FuzhuReader.view.SpacesItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadPrefeActivity extends BaseActivity implements ReadPrefeModel.View {

    @BindView(R.id.rv_read_prefe)
    RecyclerView rv_read_prefe;

    ReadPrefeAdapter mAdapter;
    /**
     * Shared with the adapter, so CHECK toggles and tags appended in notifyRightDataSetChanged
     * appear in the grid.
     */
    private List<bookTypeBean.DATABean.TAGLISTBean> mList = new ArrayList<>();
    @BindView(R.id.tv_prefer_submit)
    TextView tv_prefer_submit;
    ReadPrefePresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_read_prefe;
    }

    @Override
    protected void initView(Bundle savedInstanceStance) {
        setStatusBarColor(R.color.white);
        setTitleBar("阅读偏好", v -> {
            finish();
        });
        WeakReference<ReadPrefeActivity> weakReference = new WeakReference<>(this);
        mPresenter = new ReadPrefePresenter(weakReference.get(), this);
    }

    @Override
    protected void initDate() {
        mAdapter = new ReadPrefeAdapter(this, mList);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        rv_read_prefe.setLayoutManager(manager);
        rv_read_prefe.addItemDecoration(new SpacesItemDecoration(3, 15, false));
        rv_read_prefe.setAdapter(mAdapter);
        mAdapter.setOnitemClickLintener(new ReadPrefeAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Any CHECK value other than 1 counts as unchecked and becomes 1.
                if (mList.get(position).getCHECK() == 1) {
                    mList.get(position).setCHECK(0);
                } else {
                    mList.get(position).setCHECK(1);
                }
                mAdapter.changeSelected(position);
            }
        });
        tv_prefer_submit.setOnClickListener(v -> {
            // Each checked id is followed by a semicolon; for example, ids 3 and 7 give "3;7;".
            // When no tag is checked, nothing is appended.
            String tagIds = "";
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getCHECK() == 1) {
                    tagIds = tagIds + mList.get(i).getTAGID() + ";";
                }
            }
            mPresenter.addBookTag(tagIds);
        });
        // The fetch starts only after the adapter is attached, so its reply can be shown at once.
        mPresenter.getBookTag();
    }

    @Override
    public void notifyRightDataSetChanged(bookTypeBean data) {
        // Appends without clearing, so each call adds its tags after those already listed.
        mList.addAll(data.getDATA().getTAGLIST());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClickable(boolean clickable) {
        tv_prefer_submit.setClickable(clickable);
    }
}
