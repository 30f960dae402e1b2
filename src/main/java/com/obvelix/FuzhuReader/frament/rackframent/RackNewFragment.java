/*
 * Shows the user's bookshelf either as a one-column list or as a three-column grid, and both
 * adapters are built over the same RackCache list. Clicks, pull-to-refresh and item events are
 * forwarded to RackNewFragmentPresenter. The presenter calls back through the
 * RackNewFragmentModel.View methods here: it fills the shelf (UpView) and the header banner
 * (upMarquee), turns multi-select mode on and off, toggles selections, and shows or dismisses the
 * layout popup. initViews must run before initData, because initData uses the views bound there.
 * The chosen layout is stored in the "rack_exhibit" preference: initData reads it and NinthPalace
 * writes it.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.SQLite.LitePal.ReadtimeCache;
import com.obvelix.FuzhuReader.adapter.RackAdapter;
import com.obvelix.FuzhuReader.adapter.RackPAdapter;
import com.obvelix.FuzhuReader.bean.RackBean;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.frament.aaa.UseInFragmentActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class RackNewFragment extends BaseFragment implements RackNewFragmentModel.View{
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_checklist)
    ImageView iv_checklist;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.swipe_palace_refresh)
    SwipeRefreshLayout mSwipePalaceRefresh;
    private RackNewFragmentPresenter mPresenter;
    private Unbinder unbinder;
    private RackAdapter mAdapter;
    /**
     * Holds the KEYIDs of the selected books as strings. allRackIstrue and mRackIstrue fill it,
     * setEnabled empties it, and the bottom button hands it to the presenter's getDelBookShelf.
     */
    private ArrayList<String> isTrueKeyid;
    @BindView(R.id.bottom_button)
    LinearLayout bottomButton;
    @BindView(R.id.iv_history)
    ImageView iv_history;
    @BindView(R.id.tv_selection)
    TextView tv_selection;
    @BindView(R.id.rv_palace_rack)
    RecyclerView rv_palace_rack;
    @BindView(R.id.rv_rack)
    RecyclerView rv_rack;
    @BindView(R.id.rl_selection_not_state)
    RelativeLayout rl_selection_not_state;
    @BindView(R.id.rl_selection_state)
    RelativeLayout rl_selection_state;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.ll_collect_classify)
    LinearLayout llCollectClassify;
    @BindView(R.id.tv_collect_classify)
    TextView tvCollectClassify;
    /**
     * Passed to both adapters. UpView refills this same instance with clear and addAll and then
     * notifies both adapters.
     */
    private List<RackCache> mRackCaches;
    private View head;
    private View mFooter;
    private View palaceHead;
    private View mPFooter;
    private RackPAdapter mPAdapter;
    /**
     * The list head and the grid head are two separate inflations of head_rack, so upMarquee has
     * to fill both holders.
     */
    private RackViewHolder mHolder;
    private RackViewHolder mPHolder;
    /**
     * Each adapter has its own footer inflation of botton_rack, and the fragment gives each footer
     * its own click listener.
     */
    private RackViewFooter mFooterView;
    private RackViewFooter mPFooterView;
    private String UID;
    /**
     * Minutes read, computed by dividing the stored read time by 60000. Together with readday, it
     * keeps its previous value in upMarquee when no ReadtimeCache row exists for the UID.
     */
    private long readtime = 0;
    private String readday = "0";
    private String token;
    /**
     * The layout popup. showPop dims the window while it is open, and popupOnDismissListener
     * restores the brightness when it closes.
     */
    private PopupWindow popupWindow;
    private LinearLayout rack_ll_layout;
    private LinearLayout rack_ll_trace;
    private TextView rack_tv_lie;
    private TextView rack_tv_adm;
    private TextView rack_tv_shu;
    private LinearLayout rack_amd;

    @Override
    public View initViews() {
        View rootView = UIUtils.inflate(R.layout.frament_rack);
        // Assigns the annotated view fields from this root. Every view that initData uses depends
        // on this binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        mPresenter = new RackNewFragmentPresenter(this,getActivity());

        mRackCaches = new ArrayList<>();
        isTrueKeyid = new ArrayList<>();
        //竖向
        mAdapter = new RackAdapter(R.layout.item_rack, mRackCaches);
        // The grid inflates its own head and footer instead of reusing these, because an Android
        // View can have only one parent.
        head = UIUtils.inflate(R.layout.head_rack);
        mHolder = new RackViewHolder(head);
        mAdapter.addHeaderView(head);
        mFooter = UIUtils.inflate(R.layout.botton_rack);
        mAdapter.addFooterView(mFooter);
        mFooterView = new RackViewFooter(mFooter);
        // One span gives a vertical list. The grid below uses three spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rv_rack.setLayoutManager(layoutManager);
        rv_rack.setAdapter(mAdapter);
//宫格
        mPAdapter = new RackPAdapter(R.layout.item_rack_shu, mRackCaches);
        palaceHead = UIUtils.inflate(R.layout.head_rack);
        mPHolder = new RackViewHolder(palaceHead);
        mPAdapter.addHeaderView(palaceHead);
        mPFooter = UIUtils.inflate(R.layout.botton_rack);
        mPAdapter.addFooterView(mPFooter);
        mPFooterView = new RackViewFooter(mPFooter);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rv_palace_rack.setLayoutManager(layoutManager2);
        rv_palace_rack.setAdapter(mPAdapter);

        View popuView = UIUtils.inflate(R.layout.popupwindow_rack);
        popupWindow = new PopupWindow(popuView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        rack_ll_layout = popuView.findViewById(R.id.rack_ll_layout);
        rack_ll_trace = popuView.findViewById(R.id.rack_ll_trace);
        rack_tv_lie = popuView.findViewById(R.id.rack_tv_lie);
        rack_tv_adm = popuView.findViewById(R.id.rack_tv_adm);
        rack_tv_shu = popuView.findViewById(R.id.rack_tv_shu);
        rack_amd = popuView.findViewById(R.id.rack_amd);

        // A false value (the default) shows the list and a true value shows the grid. The popup
        // shows the label of the other layout: rack_tv_shu while the list is shown, rack_tv_lie
        // while the grid is shown. NinthPalace later reads that label to decide which way to
        // switch.
        boolean Rackexhibit = preferences.getExhibit(UIUtils.getContext(), "rack_exhibit", false);
        if(!Rackexhibit){
            mSwipeRefresh.setVisibility(View.VISIBLE);
            rv_rack.setVisibility(View.VISIBLE);
            mSwipePalaceRefresh.setVisibility(View.GONE);
            rv_palace_rack.setVisibility(View.GONE);
            rack_tv_shu.setVisibility(View.VISIBLE);
            rack_tv_lie.setVisibility(View.GONE);
        }else {
            mSwipeRefresh.setVisibility(View.GONE);
            rv_rack.setVisibility(View.GONE);
            mSwipePalaceRefresh.setVisibility(View.VISIBLE);
            rv_palace_rack.setVisibility(View.VISIBLE);
            rack_tv_shu.setVisibility(View.GONE);
            rack_tv_lie.setVisibility(View.VISIBLE);
        }

        mSwipeRefresh.setColorSchemeResources(R.color.pink5);
        mSwipePalaceRefresh.setColorSchemeResources(R.color.pink5);
        // Each of these click listeners passes the clicked View to the presenter's onViewClick.
        iv_history.setOnClickListener(v->mPresenter.onViewClick(v));
        iv_checklist.setOnClickListener(v->mPresenter.onViewClick(v));

        rack_ll_layout.setOnClickListener(v->mPresenter.onViewClick(v));
        rack_ll_trace.setOnClickListener(v->mPresenter.onViewClick(v));
        rack_amd.setOnClickListener(v->mPresenter.onViewClick(v));
        tv_selection.setOnClickListener(v->mPresenter.onViewClick(v));
        tv_complete.setOnClickListener(v->mPresenter.onViewClick(v));
        rl_sign.setOnClickListener(v->mPresenter.onViewClick(v));
        //书架　置顶
        mHolder.rl_head_rack.setOnClickListener(v->mPresenter.onViewClick(v));
        //宫格  置顶
        mPHolder.rl_head_rack.setOnClickListener(v->mPresenter.onViewClick(v));
        //横幅
        mHolder.tv_book_reward.setOnClickListener(v->mPresenter.onViewClick(v));
        mPHolder.tv_book_reward.setOnClickListener(v->mPresenter.onViewClick(v));
        iv_search.setOnClickListener(v->mPresenter.onViewClick(v));
        // Deletion receives the live isTrueKeyid list, not a copy.
        bottomButton.setOnClickListener(v->mPresenter.getDelBookShelf(isTrueKeyid));
        // Pulling either layout reloads the shelf with getRackBooks(0). The spinners are stopped
        // by UpView or onRackFail.
        mSwipeRefresh.setOnRefreshListener(()-> mPresenter.getRackBooks(0));
        mSwipePalaceRefresh.setOnRefreshListener(()-> mPresenter.getRackBooks(0));

        //PopupWindow隐藏的事件
        popupWindow.setOnDismissListener(new  popupOnDismissListener());

        //竖向
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(R.id.rv_rack,position,1));
        // An item click passes the RecyclerView's id, while a child click passes the clicked
        // child's id. The last argument is 1 for the list and 2 for the grid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> mPresenter.onItemClick(view.getId(),position,1));
        // A long click passes the id of the view it was received on, plus the activity for the
        // presenter to use.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> mPresenter.onItemLongClick(view.getId(),position,getActivity(),1));

        //宫格
        mPAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(R.id.rv_palace_rack,position,2));
        mPAdapter.setOnItemChildClickListener((adapter, view, position) -> mPresenter.onItemClick(view.getId(),position,2));
        mPAdapter.setOnItemLongClickListener((adapter, view, position) -> mPresenter.onItemLongClick(view.getId(),position,getActivity(),2));
        mFooterView.footer_collect_classify.setOnClickListener(v -> mPresenter.onViewClick(v));
        mPFooterView.footer_collect_classify.setOnClickListener(v -> mPresenter.onViewClick(v));
        tvCollectClassify.setOnClickListener(v -> mPresenter.onViewClick(v));
    }

    /**
     * Adds the day's reading time before reloading the shelf.
     */
    public void Choiceness() {
        //加　阅读时长
        mPresenter.addDayRead();
        //获取　书架数据
        mPresenter.getRackBooks(0);
    }


    /**
     * @param state 进入选择状态-false  退出选择状态-true
     */
    @Override
    public void setEnabled(boolean state, int type) {
        // Entering and leaving selection mode both start with nothing selected: the key list is
        // emptied, every book is unmarked and the label is reset to "全选".
        isTrueKeyid.clear();
        tv_selection.setText("全选");
        for (int i = 0; i < mRackCaches.size(); i++) {
            mRackCaches.get(i).setIstrue(false);
        }
        if (!state) {
            rl_selection_not_state.setVisibility(View.GONE);
            rl_selection_state.setVisibility(View.VISIBLE);
            bottomButton.setVisibility(View.VISIBLE);
            ((UseInFragmentActivity) getActivity()).hide(true);
            // Only the layout named by type changes. Its pull-to-refresh is disabled and its head
            // and footer are hidden while books are being selected.
            if (type == 1) {
                mSwipeRefresh.setEnabled(false);
                head.setVisibility(View.GONE);
                mAdapter.openItemAnimation();
                mFooter.setVisibility(View.GONE);
            } else if (type == 2) {
                mSwipePalaceRefresh.setEnabled(false);
                palaceHead.setVisibility(View.GONE);
                mPAdapter.openItemAnimation();
                mPFooter.setVisibility(View.GONE);
            }
        } else {
            rl_selection_not_state.setVisibility(View.VISIBLE);
            rl_selection_state.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            ((UseInFragmentActivity) getActivity()).hide(false);
            if (type == 1) {
                mSwipeRefresh.setEnabled(true);
                head.setVisibility(View.VISIBLE);
                mAdapter.closeItemAnimation();
                // The footer shows only for 1 to 8 books. With 5 books it is visible; with 0 or 9
                // books it is hidden.
                if(mRackCaches.size() < 9&&mRackCaches.size() > 0){
                    mFooter.setVisibility(View.VISIBLE);
                }else {
                    mFooter.setVisibility(View.GONE);
                }
            } else if (type == 2) {
                mSwipePalaceRefresh.setEnabled(true);
                palaceHead.setVisibility(View.VISIBLE);
                mPAdapter.closeItemAnimation();
                if(mRackCaches.size() < 9&&mRackCaches.size() > 0){
                    mPFooter.setVisibility(View.VISIBLE);
                }else {
                    mPFooter.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * @param type 书架类型
     */
    @Override
    public void allRackIstrue(int type) {
        isTrueKeyid.clear();
        // The label decides the direction. "全选" marks every book and collects every KEYID.
        // Otherwise every book is unmarked, and the key list stays empty from the clear above.
        if (tv_selection.getText().toString().equals("全选")) {
            for (int i = 0; i < mRackCaches.size(); i++) {
                mRackCaches.get(i).setIstrue(true);
                isTrueKeyid.add(mRackCaches.get(i).getKEYID() + "");
            }
            tv_selection.setText("全不选");
            if (type == 1) {
                // Only the adapter for the given type is notified, even though both read the same
                // list.
                mAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPAdapter.notifyDataSetChanged();
            }
        } else {
            for (int i = 0; i < mRackCaches.size(); i++) {
                mRackCaches.get(i).setIstrue(false);
            }
            tv_selection.setText("全选");
            if (type == 1) {
                mAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param position 条目对应的位置
     * @param type     书架类型
     */
    @Override
    public void mRackIstrue(int position, int type) {
        // Toggles one book, with position used directly as an index into mRackCaches. The KEYID is
        // turned into a String, so remove matches by equals instead of treating an int as an
        // index.
        if (mRackCaches.get(position).getIstrue()) {
            mRackCaches.get(position).setIstrue(false);
            isTrueKeyid.remove(mRackCaches.get(position).getKEYID() + "");
            if (type == 1) {
                mAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPAdapter.notifyDataSetChanged();
            }
        } else {
            isTrueKeyid.add(mRackCaches.get(position).getKEYID() + "");
            mRackCaches.get(position).setIstrue(true);
            if (type == 1) {
                mAdapter.notifyDataSetChanged();
            } else if (type == 2) {
                mPAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRackFail() {
        // Stops both spinners, since a refresh may have been started from either layout.
        mSwipeRefresh.setRefreshing(false);
        mSwipePalaceRefresh.setRefreshing(false);
    }

    @Override
    public void showPop(View view, int x, int y,int Gravity) {
        // The popup is shown before focusable and outside-touchable are set. update() then applies
        // those settings to the popup that is already showing.
        popupWindow.showAtLocation(view, Gravity, x, y);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        /*背景同时变暗*/
        backgroundAlpha(0.5f);
        popupWindow.update();
    }

    @Override
    public void NinthPalace() {
        // A visible rack_tv_lie means the grid is showing, so this branch switches to the list and
        // stores false. The other branch switches to the grid and stores true. The popup is
        // dismissed either way, which brings the background back to full brightness.
        if(rack_tv_lie.getVisibility() == View.VISIBLE){
            preferences.setExhibit(UIUtils.getContext(),"rack_exhibit",false);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            rv_rack.setVisibility(View.VISIBLE);
            mSwipePalaceRefresh.setVisibility(View.GONE);
            rv_palace_rack.setVisibility(View.GONE);
            rack_tv_shu.setVisibility(View.VISIBLE);
            rack_tv_lie.setVisibility(View.GONE);
        }else {
            preferences.setExhibit(UIUtils.getContext(),"rack_exhibit",true);
            mSwipeRefresh.setVisibility(View.GONE);
            rv_rack.setVisibility(View.GONE);
            mSwipePalaceRefresh.setVisibility(View.VISIBLE);
            rv_palace_rack.setVisibility(View.VISIBLE);
            rack_tv_shu.setVisibility(View.GONE);
            rack_tv_lie.setVisibility(View.VISIBLE);
        }
        popupWindow.dismiss();
    }

    @Override
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void upMarquee(RackBean.DATABean.TIPLISTBean tipbean) {
        // Loads UID first, because the read-time lookup below is keyed by it.
        getUID();

        // Both head images use the same placeholder and error cover.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);
        Glide.with(UIUtils.getContext())
                .load(tipbean.getCOVERURL())
                .apply(requestOptions)
                .into(mHolder.iv_head_contegt);
        mHolder.tv_book_name.setText(tipbean.getKEYNAME());

        Glide.with(UIUtils.getContext())
                .load(tipbean.getCOVERURL())
                .apply(requestOptions)
                .into(mPHolder.iv_head_contegt);
        mPHolder.tv_book_name.setText(tipbean.getKEYNAME());
        // Only the first matching row is used.
        List<ReadtimeCache> readtimeCache = LitePal.where("UID = ?", UID).find(ReadtimeCache.class);
        if (readtimeCache.size() != 0) {
            // This is integer division, so 150000 becomes 2.
            readtime = readtimeCache.get(0).getReadtime() / 60000;
            readday = readtimeCache.get(0).getReadday();
        }

        // The time is shown only if readday equals today's date written in exactly this format.
        // For example, a readday holding yesterday's date shows 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");// 设置日期格式
        Date date = new Date(System.currentTimeMillis());
        if (sdf.format(date).equals(readday)) {
            // A UID of "0" also shows 0, and so does a minute count of 0.
            if (!UID.equals("0")) {
                if (readtime != 0 && readtimeCache.size() != 0) {
                    long localTime = readtimeCache.get(0).getReadtime() / 60000;
                    mHolder.tv_book_time.setText(localTime + "");
                    mPHolder.tv_book_time.setText(localTime + "");
                } else {
                    mHolder.tv_book_time.setText("0");
                    mPHolder.tv_book_time.setText("0");
                }
            } else {
                mHolder.tv_book_time.setText("0");
                mPHolder.tv_book_time.setText("0");
            }
        } else {
            mHolder.tv_book_time.setText("0");
            mPHolder.tv_book_time.setText("0");
        }
    }

    /**
     * 书架数据添加
     */
    @Override
    public void UpView(List<RackCache> rackCache) {
        // Uses the same 1-to-8 footer rule as setEnabled, applied to both layouts at once.
        if(rackCache.size() < 9&&rackCache.size() > 0){
            mFooter.setVisibility(View.VISIBLE);
            mPFooter.setVisibility(View.VISIBLE);
        }else {
            mFooter.setVisibility(View.GONE);
            mPFooter.setVisibility(View.GONE);
        }

        mSwipeRefresh.setRefreshing(false);
        mSwipePalaceRefresh.setRefreshing(false);
        // Both adapters are notified after the shared list is refilled. The empty-shelf panel is
        // shown only when no books arrive.
        mRackCaches.clear();
        mRackCaches.addAll(rackCache);
        mAdapter.notifyDataSetChanged();
        mPAdapter.notifyDataSetChanged();
        if(rackCache.size() == 0){
            llCollectClassify.setVisibility(View.VISIBLE);
        }else {
            llCollectClassify.setVisibility(View.GONE);
        }
    }

    /**
     * 当popupWindow关闭时,执行背景取消此透明操作
     *
     */
    class popupOnDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Undoes the 0.5 dimming that showPop applied.
            backgroundAlpha(1.0f);
        }
    }

    //背景变暗执行的方法
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so the fragment must be attached to an
        // activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void getUID() {
        //获取ＵＩＤ
        DatabaseHelper databaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Reads every row of person, and each row overwrites UID and token, so the values from the
        // last row are kept. A null Token column becomes the text "null" because of the ""
        // concatenation.
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            token = "" + cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        db.close();

        // If is_user_login_showed is false, both values are forced to "0" whatever the table
        // holds.
        boolean is_user_login_showed = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_user_login_showed) {
            UID = "0";
            token = "0";
        }
    }


}
