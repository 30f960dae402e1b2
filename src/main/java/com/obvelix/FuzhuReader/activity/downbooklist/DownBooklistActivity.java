/*
 * Implements a chapter-picking screen for downloading parts of a book. It reads the book and
 * chapter ids from the launching intent and builds a presenter with them. It then asks the
 * presenter for the catalog, which arrives through notifyDataSetChanged, and for the daily quota,
 * which arrives through Downnum. Each tap on a row toggles that chapter's check flag and keeps the
 * select counter in step. The download button checks that counter against fixed limits and the
 * quota, then hands a comma-joined list of chapter numbers to evokeselectfree.
 */
package com.obvelix.FuzhuReader.activity.downbooklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.BookListAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.DownnumBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownBooklistActivity extends BaseActivity implements DownBooklistModel.View {
    private Intent mIntent;

    DownBooklistPresenter mPresenter;

    @BindView(R.id.lv_down_book_list)
    RecyclerView lv_down_book_list;

    @BindView(R.id.tv_down_select)
    TextView tv_down_select;

    @BindView(R.id.tv_down_title)
    TextView tv_down_title;

    private BookListAdapter mAdapter;

    @BindView(R.id.ll_custom_button)
    LinearLayout ll_custom_button;

    private DownnumBean mDownnum;

    /**
     * Both default to "0" but are always overwritten in initView from the intent extras.
     */
    private String bID = "0";
    private String cID = "0";

    /**
     * Count of currently checked chapters; shown in tv_down_select, checked by the button, and
     * reset to 0 on every list reload.
     */
    private int select = 0;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll), never reassigned.
     */
    private List<BookIndexInfo> mDatas = new
            ArrayList<BookIndexInfo>();

    @Override
    protected int getLayout() {
        return R.layout.activity_down_book_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setStatusBarColor(R.color.white);
        setTitleBar("自定义下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIntent = getIntent();
        // Appending "" turns a missing extra into the string "null" rather than a null reference.
        bID = mIntent.getStringExtra("bID") + "";
        cID = mIntent.getStringExtra("cID") + "";

        // The activity serves as both the view callback and the Activity the presenter uses for
        // toasts and device ids; initDate relies on this presenter already existing.
        mPresenter = new DownBooklistPresenter(new WeakReference<>(this).get(), this, bID, cID);

    }

    @Override
    protected void initDate() {

        mAdapter = new BookListAdapter(mDatas, bID);

        // A span count of 1 makes the grid a plain single-column vertical list.
        lv_down_book_list.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));

        lv_down_book_list.setAdapter(mAdapter);

        // Starts the load chain: the catalog request, on success, fills the list and then requests
        // the quota that fills mDownnum.
        mPresenter.bookcata();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the row's check flag between 1 and 0 and moves select the same way, so
                // select tracks the number of checked rows; checking two chapters gives 2,
                // unchecking one gives 1.
                if (((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(position).getData()).getCheck()==1){
                    ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(position).getData()).setCheck(0);
                    select--;
                }else {
                    ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(position).getData()).setCheck(1);
                    select++;
                }

                // A full refresh redraws the changed check state.
                mAdapter.notifyDataSetChanged();
                tv_down_select.setText("已选："+select+"章");
            }
        });

        ll_custom_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: nothing selected, more than 20 selected, then more than the
                // remaining daily quota; with 15 selected and 10 remaining, the third toast shows.
                if (select==0){
                    UIUtils.showToast(mContext,"请选择要下载的章节！");
                } else if (select>20){
                    UIUtils.showToast(mContext,"一次最多只能下载20章！");
                } else if (select>mDownnum.getDATA().getRESTCHAPTERNUM()){
                    UIUtils.showToast(mContext,"下载章节超过今日可下载次数！");
                }else {
                    String cids="";
                    for (int i=0;i<mDatas.size();i++){
                        // Only type 2 rows, the chapter rows the presenter builds, are collected;
                        // checked CNO values are joined with commas and no leading comma, so CNOs
                        // 3 and 5 give "3,5".
                        if (mDatas.get(i).getItemType() == 2){
                            if (((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(i).getData()).getCheck()==1){
                                if (cids.equals("")){
                                    cids = cids + ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(i).getData()).getCNO();
                                }else {
                                    cids = cids + "," + ((BookcataBean.DATABean.BOOKCATABean.CHAPTERSBean) mDatas.get(i).getData()).getCNO();
                                }
                            }
                        }
                    }

                    mPresenter.evokeselectfree(cids);
                }
            }
        });

    }

    @Override
    public void Downnum(DownnumBean mDownnum) {
        // Kept so the button listener can compare the selection against the remaining quota.
        this.mDownnum = mDownnum;

        tv_down_title.setText("VIP会员用户每天可下载100章，今日剩余" + this.mDownnum.getDATA().getRESTCHAPTERNUM() + "章");

    }

    @Override
    public void notifyDataSetChanged(List<BookIndexInfo> mBookIndexInfos) {
        // The list is refilled rather than replaced because the adapter holds this exact instance;
        // select is reset because the old checks belonged to the rows being removed.
        mDatas.clear();

        select = 0;
        tv_down_select.setText("已选："+select+"章");

        mDatas.addAll(mBookIndexInfos);
        mAdapter.notifyDataSetChanged();
    }
}
