/*
 * Shows the group-buy records ("拼团记录") as a paged list with pull-to-refresh and load-more.
 * initView builds a GroupRecordPresenter with this activity as its view. initDate reads the user
 * id, asks for the first page, and wires up the list, the refresh layout and the click handlers.
 * The presenter answers through refresh(), which appends a page or replaces the list when the
 * offset pn is 0, and through setFinishRefresh() when no page came back. Row clicks go back to the
 * presenter with the row's GROUPONID or KEYID.
 */
package com.obvelix.FuzhuReader.activity.group.grouprecord;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.adapter.GroupRecordAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.LoglistBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GroupRecordActivity extends BaseActivity implements GroupRecordModel.View {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_group_record)
    RecyclerView rv_group_record;
    @BindView(R.id.ll_group_record)
    LinearLayout ll_group_record;
    private GroupRecordAdapter mAdapter;
    private List<LoglistBean.DATABean.GROUPONLISTBean> mList;
    private GroupRecordPresenter mPresenter;
    private String token;
    /**
     * Row offset sent as the page parameter. A value of 0 marks a fresh load, which makes
     * refresh() drop the old rows before adding the new ones.
     */
    private int pn = 0;
    private DatabaseHelper dbHelper = new DatabaseHelper(UIUtils.getContext());
    /**
     * Stays "0" unless getUID() finds a row in person and the login preference is true. The
     * adapter receives this value once, when it is built.
     */
    private String UID = "0";

    @Override
    protected int getLayout() {
        return R.layout.activity_group_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("拼团记录", v -> finish());
        WeakReference<GroupRecordModel.View> weakReference = new WeakReference<GroupRecordModel.View>((GroupRecordModel.View) this);
        mPresenter = new GroupRecordPresenter(weakReference.get(),this);

    }

    @Override
    protected void initDate() {

        // getUID() has to run before the adapter is created, because the adapter takes UID as a
        // constructor argument and keeps that value.
        getUID();
        mPresenter.loglist(pn + "");
        mList = new ArrayList<>();
        mAdapter = new GroupRecordAdapter(R.layout.item_group_record, mList, UID);
        // A one-column grid lays the records out as a plain vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        rv_group_record.setLayoutManager(linearLayoutManager);
        rv_group_record.setAdapter(mAdapter);
        // Load-more stays enabled even when the first page does not fill the screen. A short list
        // can still ask for more until refresh() passes false.
        refresh_layout.setRefreshHeader(new ClassicsHeader(mContext))
                .setRefreshFooter(new ClassicsFooter(mContext))
                .setEnableLoadmoreWhenContentNotFull(true)
                .setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        // The next page of 30 rows, as refresh() checks, starts after the rows
                        // shown, so a failed page is asked again.
                        pn = mList.size();
                        mPresenter.loglist(pn + "");

                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshlayout) {
                        // Pull-to-refresh restarts at offset 0, so refresh() clears mList before
                        // adding the returned page.
                        pn = 0;
                        mPresenter.loglist(pn + "");

                    }
                });
        // Tapping anywhere on a row opens the detail for that row's GROUPONID, whatever its
        // ISSUCCESS value.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.startGroupDetailActivity(mList.get(position).getGROUPONID() + ""));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_group_record_invitation) {
                // ISSUCCESS values 0 and 1 both go to the group detail. Any other value, for
                // example 2, calls bookindex with the row's KEYID instead.
                if (mList.get(position).getISSUCCESS() == 0) {
                    mPresenter.startGroupDetailActivity(mList.get(position).getGROUPONID() + "");
                } else if (mList.get(position).getISSUCCESS() == 1) {
                    mPresenter.startGroupDetailActivity(mList.get(position).getGROUPONID() + "");
                } else {
                    mPresenter.bookindex(mList.get(position).getKEYID() + "");
                }
            }
        });

    }

    @Override
    public void setFinishRefresh(boolean enableLoadmore) {
        // Delegates to the inherited two-argument form, passing this screen's refresh layout.
        setFinishRefresh(refresh_layout, enableLoadmore);
    }

    @Override
    public void refresh(LoglistBean bean) {
        // Example: with pn 30 and 12 rows returned, the first 30 rows are kept and the list grows
        // to 42. With pn 0, everything is replaced.
        if (pn == 0) {
            mList.clear();
        }
        mList.addAll(bean.getDATA().getGROUPONLIST());
        // A page that came back full with 30 rows passes true. A short or empty page passes false.
        if (bean.getDATA().getGROUPONLIST().size() == 30) {
            setFinishRefresh(refresh_layout, true);
        } else {
            setFinishRefresh(refresh_layout, false);
        }
        mAdapter.notifyDataSetChanged();
        // The empty-state layout is shown only when no rows remain after merging, such as a first
        // page that came back empty.
        if (mList.size() == 0) {
            ll_group_record.setVisibility(View.VISIBLE);
        } else {
            ll_group_record.setVisibility(View.GONE);
        }
    }
    /**
     * Reads UID and Token from every row of the person table, so the last row wins; a null column
     * becomes the text "null" through string concatenation. When the login preference is false,
     * both fall back to "0" whatever the table holds.
     */
    private void getUID() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = "" + cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }
    }
}
