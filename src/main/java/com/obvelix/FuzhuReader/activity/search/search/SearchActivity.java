/*
 * Runs the book search screen. Typing asks the presenter for up to six suggestions. The search
 * key, the search button, a suggestion, a hot keyword or a history chip each open
 * SearchResultActivity, with the keyword in the "key_str" extra. All but history chips first store
 * the keyword in the LitePal RecordCache table unless it is already there, then Sousuo redraws the
 * history chips from that table. The presenter made in initView answers through getBoxbooksData,
 * getHotbooksData and deleteData, so initView has to run before initDate. Every launch reuses the
 * one mIntent.
 */
package com.obvelix.FuzhuReader.activity.search.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.LitePal.RecordCache;
import com.obvelix.FuzhuReader.activity.search.searchresult.SearchResultActivity;
import com.obvelix.FuzhuReader.adapter.HintAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BoxbooksBean;
import com.obvelix.FuzhuReader.bean.HotbooksBean;
import com.obvelix.FuzhuReader.utils.EditTextUtils;
import com.obvelix.FuzhuReader.utils.StringUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.WordWrapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchActivity extends BaseActivity implements SearchModel.View {


    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.search_et_input)
    EditText search_et_input;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_search_back)
    LinearLayout ll_search_back;
    @BindView(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @BindView(R.id.ww_search_history)
    WordWrapView ww_search_history;
    @BindView(R.id.rl_search_hint)
    RelativeLayout rlSearchHint;
    @BindView(R.id.ww_search_hint)
    WordWrapView ww_search_hint;
    @BindView(R.id.ll_search_home)
    LinearLayout ll_search_home;
    @BindView(R.id.lv_search_hint)
    RecyclerView lv_search_hint;
    @BindView(R.id.fl_search_content)
    FrameLayout fl_search_content;
    private SearchPresenter mPresenter;
    private Intent mIntent;
    private RecordCache recordCache;
    private String history;
    /**
     * Last text read from the input field; getBoxbooksData passes it to the adapter together with
     * the suggestions.
     */
    private String kw;
    private HintAdapter hintAdapter;
    /**
     * Stored keywords in the order findAll returns them, rebuilt from scratch on each Sousuo call.
     */
    private List<String> historyWords = new ArrayList<String>();
    /**
     * Suggestions shown by hintAdapter; the adapter was built on this same list, so
     * getBoxbooksData refills it in place rather than replacing it.
     */
    private List<BoxbooksBean.DATABean.BOXLISTBean> mList = new ArrayList<>();
    private String keyWord;
    /**
     * Hot-keyword entries that getHotbooksData appends to and turns into chips.
     */
    private List<HotbooksBean.DATABean.HOTLISTBean> mData = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        // The weak reference is dereferenced at once, so the presenter receives this activity both
        // as its View and as its Activity.
        WeakReference weakReference = new WeakReference<>(this);
        mPresenter = new SearchPresenter(((SearchModel.View) weakReference.get()), this);
        mIntent = new Intent();
    }

    @Override
    protected void initDate() {
        // Draws the stored history first so earlier keywords show on entry; the hot-keyword
        // request then fills ww_search_hint when its answer arrives.
        Sousuo();
        mPresenter.hotbooks();
        EditTextUtils.clearButtonListener(search_et_input,iv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_search_hint.setLayoutManager(linearLayoutManager);
        hintAdapter = new HintAdapter(this, mList);
        lv_search_hint.setAdapter(hintAdapter);
        // Tapping a suggestion searches its KEYNAME; an empty name does nothing.
        hintAdapter.setOnitemClickLintener(new HintAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos) {
                keyWord = mList.get(pos).getKEYNAME();
                if (!keyWord.equals("")) {
                    // The duplicate check uses the trimmed name, but the untrimmed name is what
                    // gets stored and sent.
                    if (!hasData(keyWord.trim())) {
                        insertData(keyWord);
                        Sousuo();
                    }
                    mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                    mIntent.putExtra("key_str", keyWord);
                    startActivity(mIntent);
                }
            }
        });
        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false so default handling still runs.
        search_et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 先隐藏键盘
                        ((InputMethodManager) search_et_input.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(
                                        SearchActivity.this.getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);

                        // The raw text is checked for emptiness and sent untrimmed, while history
                        // receives the trimmed form.
                        kw = search_et_input.getText().toString();
                        if (!StringUtils.isEmpty(kw)) {
                            if (!hasData(kw.trim())) {
                                insertData(kw.trim());
                                Sousuo();
                            }
                            mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                            mIntent.putExtra("key_str", kw);
                            startActivity(mIntent);
                        } else {
                            UIUtils.showToast(mContext, "请输入您要搜索的书籍");
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Each non-empty change hides the home panel (history and hot words), shows the suggestion
        // list and requests new suggestions; once the field is empty, afterTextChanged switches
        // the panels back.
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                kw = search_et_input.getText().toString();
                if (!StringUtils.isEmpty(kw)) {
                    ll_search_home.setVisibility(View.GONE);
                    lv_search_hint.setVisibility(View.VISIBLE);
                    mPresenter.boxBooks(kw);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(search_et_input.getText().toString())) {
                    ll_search_home.setVisibility(View.VISIBLE);
                    lv_search_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Back and the history header go through the presenter, which finishes the activity or
        // calls deleteData.
        ll_search_back.setOnClickListener((view) -> mPresenter.onViewClick(view));
        rl_search_history.setOnClickListener((view) -> mPresenter.onViewClick(view));

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before the empty check, so input made only of spaces shows the toast
                // instead of searching.
                kw = search_et_input.getText().toString().trim();
                if (!kw.equals("")) {

                    if (!hasData(kw.trim())) {
                        insertData(kw);
                        Sousuo();
                    }
                    mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                    mIntent.putExtra("key_str", kw);
                    startActivity(mIntent);
                } else {
                    UIUtils.showToast(mContext, "请输入您要搜索的书籍");
                }
            }
        });

    }

    /**
     * Rebuilds the history chips from the table. Removing all views first keeps repeated calls
     * from stacking copies, and the row is made visible again after deleteData hid it. Chips are
     * added walking the list backward, so the last row read comes first; with more than six rows
     * only the last six appear, e.g. eight rows draw indices 7 down to 2.
     */
    private void Sousuo() {
        ww_search_history.removeAllViews();
        ww_search_history.setVisibility(View.VISIBLE);
        List<RecordCache> collects = LitePal.findAll(RecordCache.class);
        historyWords.clear();
        if (collects.size() != 0) {
            for (int i = 0; i < collects.size(); i++) {
                history = collects.get(i).getName();
                historyWords.add(history);
            }
        }

        if (historyWords.size() > 6) {
            for (int i = historyWords.size() - 1; i >= historyWords.size() - 6; i--) {
                final TextView mTextView = new TextView(this);
                mTextView.setTextColor(Color.parseColor("#232526"));
                mTextView.setTextSize(13);
                mTextView.setText(historyWords.get(i));
                ww_search_history.addView(mTextView);
                // A history chip searches its text directly and leaves the stored history
                // untouched.
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                        mIntent.putExtra("key_str", mTextView.getText().toString());
                        startActivity(mIntent);
                    }
                });
            }
        } else {
            for (int i = historyWords.size() - 1; i >= 0; i--) {
                final TextView mTextView = new TextView(this);
                mTextView.setTextColor(Color.parseColor("#232526"));
                mTextView.setTextSize(13);
                mTextView.setText(historyWords.get(i));
                ww_search_history.addView(mTextView);
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                        mIntent.putExtra("key_str", mTextView.getText().toString());
                        startActivity(mIntent);
                    }
                });
            }
        }
    }

    /**
     * On a finger-down, hides the keyboard when UIUtils.isShouldHideInput judges the touch to be
     * away from the focused view, then dispatches normally. Other events go to the window first
     * and, if it does not consume them, to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (UIUtils.isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Saves a keyword as a new RecordCache row. When the table holds exactly six rows, the first
     * row findAll returned is deleted first, so the seventh keyword takes its place and the count
     * stays at six.
     */
    private void insertData(String kw) {
        List<RecordCache> collects = LitePal.findAll(RecordCache.class);
        if (collects.size() == 6) {
            LitePal.delete(RecordCache.class, collects.get(0).getId());
        }
        recordCache = new RecordCache();
        recordCache.setName(kw);
        recordCache.save();
    }

    /**
     * Removes every stored keyword and hides the history row; the next Sousuo call shows the row
     * again.
     */
    @Override
    public void deleteData() {
        LitePal.deleteAll(RecordCache.class);
        ww_search_history.setVisibility(View.GONE);
    }

    /**
     * Exact, case-sensitive comparison of kw against each stored name; returns false when the
     * table is empty.
     */
    private boolean hasData(String kw) {
        List<RecordCache> collects = LitePal.findAll(RecordCache.class);
        if (collects.size() != 0) {
            for (int i = 0; i < collects.size(); i++) {
                if (kw.equals(collects.get(i).getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the suggestions with at most the first six returned entries (ten results keep
     * indices 0 to 5) and passes them with the current input to the adapter. Without DATA or
     * BOXLIST it shows the server-busy toast, and the list stays empty with the adapter not
     * called.
     */
    @Override
    public void getBoxbooksData(BoxbooksBean boxbooksBean) {
        mList.clear();
        if (boxbooksBean.getDATA()!= null &&boxbooksBean.getDATA().getBOXLIST()!= null){
            if (boxbooksBean.getDATA().getBOXLIST().size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mList.add(boxbooksBean.getDATA().getBOXLIST().get(i));
                }
            } else {
                mList.addAll(boxbooksBean.getDATA().getBOXLIST());
            }
            hintAdapter.addData(mList, kw);
        }else{
            UIUtils.showToast(mContext,UIUtils.getContext().getResources().getString(R.string.server_busy));
        }

    }

    /**
     * Adds one 13sp chip per hot keyword to ww_search_hint. Tapping a chip stores the trimmed
     * keyword if it is new, redraws history and opens the results with the untrimmed text.
     */
    @Override
    public void getHotbooksData(HotbooksBean hotbooksBean) {
        if(hotbooksBean.getDATA()!=null &&hotbooksBean.getDATA().getHOTLIST()!=null) {
            mData.addAll(hotbooksBean.getDATA().getHOTLIST());
            for (int i = 0; i < mData.size(); i++) {
                final TextView mtv = new TextView(UIUtils.getContext());
                mtv.setText(mData.get(i).getKEYNAME());
                mtv.setTextColor(Color.parseColor("#232526"));
                mtv.setTextSize(13);
                ww_search_hint.addView(mtv);
                mtv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!hasData(mtv.getText().toString().trim())) {
                            insertData(mtv.getText().toString().trim());
                            Sousuo();
                        }
                        mIntent.setClass(SearchActivity.this, SearchResultActivity.class);
                        mIntent.putExtra("key_str", mtv.getText().toString());
                        startActivity(mIntent);
                    }
                });
            }
        }else {
            UIUtils.showToast(mContext,UIUtils.getContext().getResources().getString(R.string.server_busy));
        }
    }
}
