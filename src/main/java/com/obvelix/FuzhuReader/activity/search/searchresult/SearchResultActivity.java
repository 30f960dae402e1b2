/*
 * Shows the book search results for a keyword that arrives in the launching intent, and pages
 * through them 20 at a time. A header view holds the tag, result and no-result sections. It is
 * inflated and added to a ListView whose own rows are the suggestion list. SearchResultPresenter
 * is asked for offset 0 first and answers through getKeyData or getFinishRefresh. The shared
 * fields kw and point decide what the next load-more or new search requests. mKey, mList and mTey
 * back the click handlers that open BookActivity.
 */
package com.obvelix.FuzhuReader.activity.search.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.adapter.LikeAdapter;
import com.obvelix.FuzhuReader.adapter.SearchResultAdapter;
import com.obvelix.FuzhuReader.adapter.SearchTagAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.KeybooksBean;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements SearchResulthModel.View {

    @BindView(R.id.ll_search_back)
    LinearLayout ll_search_back;//返回

    LinearLayout ll_tag;

    TextView tv_tag_title;
    TextView tv_tag_name;
    TextView tv_tag_num;
    @BindView(R.id.tv_search)
    TextView tv_search;//搜索
    TextView tv_tag_view;
    TextView tv_book;
    TextView tv_available_view;
    TextView tv_result_view;
    LinearLayout la_available;
    LinearLayout ll_search_like;
    @BindView(R.id.lv_search_result)
    ListView lv_search_result;//搜索

    RecyclerView tag_recyclerView;
    RecyclerView rv_result;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;//刷新
    @BindView(R.id.search_et_input)
    EditText search_et_input;
    @BindView(R.id.iv)
    ImageView iv;

    private SearchResultAdapter searchResultAdapter;
    private Intent intent;
    /**
     * The current keyword: set from the intent, replaced by each non-blank search from the input
     * box, and sent with every page request.
     */
    private String kw;
    /**
     * Offset of the last page requested: 0 for the first page, then 20, 40 and so on;
     * getFinishRefresh steps it back after a failure.
     */
    private int point = 0;
    private SearchTagAdapter searchTagAdapter;
    /**
     * Tag-recommended books from the latest reply that had tags; replaced, not appended.
     */
    private List<KeybooksBean.DATABean.TAGLISTBean> mTey = new ArrayList<>();
    /**
     * Keyword matches gathered across every page of the current keyword; only a new search clears
     * them.
     */
    private List<KeybooksBean.DATABean.KEYLISTBean> mKey = new ArrayList<>();
    /**
     * Suggestion rows shown as the ListView's own items; replaced on each reply that has any.
     */
    private List<KeybooksBean.DATABean.LIKELISTBean> mList = new ArrayList<>();
    private LikeAdapter mLikeAdapter;
    private SearchResultPresenter mPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        WeakReference<SearchResultActivity> weakReference = new WeakReference<>(this);
        // The view and the activity handed to the presenter are both this activity.
        mPresenter = new SearchResultPresenter(weakReference.get(), SearchResultActivity.this);
        intent = getIntent();
        // The launching intent must carry key_str, because initDate calls kw.trim() and would
        // throw on null.
        kw = intent.getStringExtra("key_str");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initDate() {
        // The head layout becomes the ListView header, so the tag and result sections scroll above
        // the suggestion rows and take list position 0.
        View view = UIUtils.inflate(R.layout.search_result_head);
        tv_book = view.findViewById(R.id.tv_book);
        tag_recyclerView = view.findViewById(R.id.tag_recyclerView);
        rv_result = view.findViewById(R.id.rv_result);
        ll_tag = view.findViewById(R.id.ll_tag);
        tv_tag_title = view.findViewById(R.id.tv_tag_title);
        tv_tag_name = view.findViewById(R.id.tv_tag_name);
        tv_tag_num = view.findViewById(R.id.tv_tag_num);
        tv_tag_view = view.findViewById(R.id.tv_tag_view);
        tv_available_view = view.findViewById(R.id.tv_available_view);
        tv_result_view = view.findViewById(R.id.tv_result_view);
        la_available = view.findViewById(R.id.la_available);
        ll_search_like = view.findViewById(R.id.ll_search_like);
        lv_search_result.addHeaderView(view);

        tv_book.setText("抱歉，没有找到“" + kw.trim() + "”相关小说");
        EditTextUtils.clearButtonListener(search_et_input, iv);

        // Requests the first page at offset 0; the reply arrives later through getKeyData or
        // getFinishRefresh.
        mPresenter.keyBooks(kw, point);
        search_et_input.setText(kw);

        //标签
        GridLayoutManager manager1 = new GridLayoutManager(this, 4, 1, false);
        // Four columns, laid out vertically (orientation 1).
        tag_recyclerView.setLayoutManager(manager1);
        searchTagAdapter = new SearchTagAdapter(this);
        tag_recyclerView.setAdapter(searchTagAdapter);
        // Reuses the activity's own intent, so BookActivity also receives key_str; lmID is always
        // "1000" from this screen.
        searchTagAdapter.setOnitemClickLintener(position -> {
            if (mTey.size() > 0) {
                intent.setClass(mContext, BookActivity.class);
                intent.putExtra("bID", "" + mTey.get(position).getKEYID());
                intent.putExtra("lmID", "1000");
                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_result.setLayoutManager(manager);
        searchResultAdapter = new SearchResultAdapter(this);
        rv_result.setAdapter(searchResultAdapter);
        searchResultAdapter.setOnitemClickLintener(position -> {
            if (mKey.size() > 0) {
                intent.setClass(mContext, BookActivity.class);
                intent.putExtra("bID", "" + mKey.get(position).getKEYID());
                intent.putExtra("lmID", "1000");
                startActivity(intent);
            }
        });
        mLikeAdapter = new LikeAdapter(this);
        lv_search_result.setAdapter(mLikeAdapter);
        // position is offset by one because of the header view
        lv_search_result.setOnItemClickListener((parent, view1, position, id) -> {
            if (mList.size() > 0 && position > 0) {
                intent.setClass(mContext, BookActivity.class);
                intent.putExtra("bID", "" + mList.get(position - 1).getKEYID());
                intent.putExtra("lmID", "1000");
                startActivity(intent);
            }
        });

        //刷新加载
        refresh_layout.setEnableRefresh(false);
        // With pull-down refresh disabled, paging happens through onLoadmore, which is allowed
        // even when the list does not fill the screen.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refresh_layout.setRefreshHeader(classicsHeader)
                .setRefreshFooter(classicsFooter)
                .setEnableLoadmoreWhenContentNotFull(true);
        refresh_layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Offsets go 0, 20, 40. kw is read when the call is made, so later pages follow a
                // keyword changed by the search button.
                point = point + 20;
                mPresenter.keyBooks(kw, point);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                point = 0;
                mPresenter.keyBooks(kw, point);
            }
        });

        ll_search_back.setOnClickListener(v -> mPresenter.onViewClick(v));
        tv_search.setOnClickListener(v -> {
            // Blank input is ignored. A new keyword clears all three lists and restarts at offset
            // 0, so getKeyData's empty check sees no earlier matches.
            if (!search_et_input.getText().toString().trim().equals("")) {
                kw = search_et_input.getText().toString().trim();
                tv_book.setText("抱歉，没有找到“" + kw + "”相关小说");
                mTey.clear();
                mList.clear();
                mKey.clear();
                point = 0;
                mPresenter.keyBooks(kw, point);
            }
        });

    }

    /**
     * Applies one successful reply. Keyword matches are appended, while suggestions and tag books
     * are replaced. The three sections are then shown or hidden, and the refresh layout is told
     * whether a full page came back.
     */
    @Override
    public void getKeyData(KeybooksBean bean) {

        if (bean.getDATA().getKEYLIST().size() != 0) {
            tv_available_view.setVisibility(View.GONE);
            la_available.setVisibility(View.GONE);
            tv_result_view.setVisibility(View.VISIBLE);
            rv_result.setVisibility(View.VISIBLE);
            mKey.addAll(bean.getDATA().getKEYLIST());
            // mKey holds every page so far and is passed whole, with the trimmed keyword.
            searchResultAdapter.addData(mKey,kw.trim());

        } else {
            // An empty later page keeps earlier matches visible; the no-result section appears
            // only when nothing has been found for this keyword.
            if (mKey.size() == 0) {
                tv_available_view.setVisibility(View.VISIBLE);
                la_available.setVisibility(View.VISIBLE);
                tv_result_view.setVisibility(View.GONE);
                rv_result.setVisibility(View.GONE);
            }
        }

        if (bean.getDATA().getLIKELIST().size() != 0) {
            ll_search_like.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(bean.getDATA().getLIKELIST());
            mLikeAdapter.setData(mList);
        } else {
            ll_search_like.setVisibility(View.GONE);
        }

        // TAGID "0" hides the whole tag section, including its grid.
        if (bean.getDATA().getTAGID().equals("0")) {
            ll_tag.setVisibility(View.GONE);
            tv_tag_name.setVisibility(View.GONE);
            tv_tag_view.setVisibility(View.GONE);
            tag_recyclerView.setVisibility(View.GONE);
        } else {
            ll_tag.setVisibility(View.VISIBLE);
            tv_tag_name.setVisibility(View.VISIBLE);
            tv_tag_title.setText(bean.getDATA().getTAGNAME());
            tv_tag_name.setText("根据关键词“" + bean.getDATA().getTAGNAME() + "”为您推荐");
            tv_tag_num.setText("全部" + bean.getDATA().getTAGLISTNUM() + "本");
            // With an empty tag list the grid stays visible and keeps whatever mTey already holds.
            if (bean.getDATA().getTAGLIST().size() == 0) {
                tag_recyclerView.setVisibility(View.VISIBLE);
                searchTagAdapter.notifyDataSetChanged();
            } else {
                tag_recyclerView.setVisibility(View.VISIBLE);
                mTey.clear();
                mTey.addAll(bean.getDATA().getTAGLIST());
                searchTagAdapter.addData(mTey);
                tv_tag_view.setVisibility(View.VISIBLE);
            }
        }

        // a full page of 20 results means more may be loaded
        if (bean.getDATA().getKEYLIST().size() % 20 == 0 && bean.getDATA().getKEYLIST().size() != 0){
            // Worked: 20 or 40 matches pass true; 13 or 0 pass false.
            setFinishRefresh(refresh_layout, true);
        }else {
            setFinishRefresh(refresh_layout, false);
        }
    }

    /**
     * Called by the presenter with true after a network error or a non-200 reply.
     */
    @Override
    public void getFinishRefresh(Boolean bool) {
        // The failed page's offset is given back so the next load-more asks for it again.
        if (point >= 20) {
            // Example: a failure after the load-more at 40 leaves point at 20, so the next
            // load-more asks for 40 again; at 0 it stays 0.
            point = point - 20;
        }
        setFinishRefresh(refresh_layout, bool);
    }
}
