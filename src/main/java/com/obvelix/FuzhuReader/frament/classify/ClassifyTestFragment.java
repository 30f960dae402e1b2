/*
 * Shows the category list as a six-column grid, requests it from ClassifyPresenter on every
 * resume, and opens ClassifyDetailActivity when an item is tapped. Taps on sorts are recorded in a
 * recent list kept in preferences. The parent calls setData with a header index;
 * smoothMoveToPosition and RecyclerViewListener then bring that item to the top, taking a second
 * scroll when it starts below the screen. Header changes found by ItemHeaderDecoration go back to
 * the parent through checkListener.
 */
package com.obvelix.FuzhuReader.frament.classify;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.classifydetail.ClassifyDetailActivity;
import com.obvelix.FuzhuReader.adapter.ClassifyRVRightAdapterss;
import com.obvelix.FuzhuReader.bean.BooksItemVO;
import com.obvelix.FuzhuReader.bean.BooksortsBean;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.frament.BooksortsView;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.ItemHeaderDecoration;
import com.obvelix.FuzhuReader.view.SpacesItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述：分类
 */
public class ClassifyTestFragment extends BaseFragment implements ClassifyModel.View,BooksortsView {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ClassifyRVRightAdapterss mAdapter;
    protected Context mContext;
    private List<BooksItemVO> mDatas;
    /**
     * Set when the target lay below the visible range; the scroll listener clears it after
     * aligning mIndex once.
     */
    private boolean move = false;
    /**
     * Grid index the last setData asked for; read by the scroll listener.
     */
    private int mIndex = 0;
    private GridLayoutManager mManager;
    private Intent intent;
    Unbinder unbinder;
    private ClassifyPresenter mPresenter;
    private ItemHeaderDecoration mDecoration;
    /**
     * The parent ClassifyFrament; it is set through setListener and handed to each new header
     * decoration.
     */
    private BooksortsView checkListener;
    /**
     * Replaced in initData by the Uid argument.
     */
    private String UID = "0";
    private String prefer = "50";

    /**
     * Returns a new fragment with no arguments; both parameters are ignored.
     */
    public static Fragment newInstance(String param1, String param2) {
        return new ClassifyTestFragment();
    }

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.fragment_classify);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {

        mContext = getActivity();
        WeakReference<ClassifyTestFragment> weakReference = new WeakReference<>(ClassifyTestFragment.this);
        mPresenter = new ClassifyPresenter(weakReference.get(), this, getActivity());
        initRecycle();
        // Reads the arguments set by ClassifyFrament; a missing Uid key gives "0".
        UID = getArguments().getString("Uid", "0");
    }

    @Override
    public void getBooksortsFail(String error) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Finishes a setData jump whose target was below the screen: scrollToPosition leaves the
     * target at the bottom, so the next scroll event moves it up by its top offset.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //后面的式子则用于相对这个headitem的高度我们的偏移动画
            if (move) {
                // move is cleared before scrolling, so the scroll this causes does not run the
                // branch again.
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                // n is an index among laid-out children; outside 0 to childCount - 1 the target is
                // not on screen and nothing happens.
                if (0 <= n && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    mRv.scrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Does the same alignment with a smooth scroll when scrolling settles, if onScrolled
            // has not already cleared move.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                if (0 <= n && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    mRv.smoothScrollBy(0, top);
                }
            }
        }
    }

    private void initRecycle() {
        mRv.addOnScrollListener(new RecyclerViewListener());
        //设置为6列
        mManager = new GridLayoutManager(getActivity(), 6);
        //监听头布局
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Each item's span comes from its BooksItemVO, out of six columns, so a span of 6
            // fills a whole row.
            @Override
            public int getSpanSize(int position) {
                return mDatas.get(position).getSpan();
            }
        });
        mRv.setLayoutManager(mManager);
        // mDatas may still be null here; the list arrives later through bindData in
        // getBooksortsData.
        mAdapter = new ClassifyRVRightAdapterss(mContext, mDatas);
        mRv.setAdapter(mAdapter);
        //item间空隙
        SpacesItemDecoration decoration = new SpacesItemDecoration(1, 30, false);
        mRv.addItemDecoration(decoration);
        //点击
        mAdapter.setOnItemClickListener(new ClassifyRVRightAdapterss.OnItemClickListener() {
            // Type 1 items open the detail screen with their BTID and the text of their data. Any
            // other item is cast to SortBean, so its data must be one.
            @Override
            public void onItemClick(BooksItemVO data) {
                //最近访问
                if (data.getType() == 1) {
                    intent = new Intent(getActivity(), ClassifyDetailActivity.class);
                    intent.putExtra("data", data.getBTID());
                    intent.putExtra("name", data.getData().toString());
                    startActivity(intent);
                } else {
                    BooksortsBean.DATABean.SortBean dataa = (BooksortsBean.DATABean.SortBean) data.getData();
                    String a = preferences.getClassification(getActivity());
                    // An empty store gets a single name:id:prefer entry.
                    if (a.equals("")) {
                        preferences.setClassification(getActivity(), dataa.getBTNAME() + ":" + dataa.getBTID() + ":" + data.getPrefer());
                    } else {
                        // exit becomes true when an entry has the same id and the same prefer
                        // value; the stored list is then left unchanged.
                        boolean exit = false;
                        String[] broR = a.split(",");
                        for (int j = 0; j < broR.length; j++) {
                            String[] b = broR[j].split(":");
                            if (b[1].equals(dataa.getBTID() + "")) {
                                if (b[2].equals(data.getPrefer())) {
                                    exit = true;
                                }
                            }
                        }
                        if (!exit) {
                            //最近访问
                            String newA = "";
                            // With six or more entries, the first (oldest) entry and its comma are
                            // cut off before appending. Example: "a,b,c,d,e,f" plus g becomes
                            // "b,c,d,e,f,g", so appends here keep the list at six.
                            if (broR.length >= 6) {
                                newA = a.substring(broR[0].length() + 1, a.length() + 0) + "," + dataa.getBTNAME() + ":" + dataa.getBTID() + ":" + data.getPrefer();
                                preferences.setClassification(getActivity(), newA);
                            } else {
                                newA = a + "," + dataa.getBTNAME() + ":" + dataa.getBTID() + ":" + data.getPrefer();
                                preferences.setClassification(getActivity(), newA);
                            }
                        }
                    }
                    // Both the new and the repeated case open the detail screen for the sort.
                    intent = new Intent(getActivity(), ClassifyDetailActivity.class);
                    intent.putExtra("data", dataa.getBTID());
                    intent.putExtra("name", dataa.getBTNAME());
                    startActivity(intent);
                }
            }
        });
    }

    //接收左边点击目录传递过来的值，用来设置然后移动
    public void setData(int n) {
        // mIndex is kept for the listener's second pass, and stopScroll halts any running scroll
        // so the visible range read next is current.
        mIndex = n;
        mRv.stopScroll();
        smoothMoveToPosition(n);
    }

    public void setListener(BooksortsView checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Handles three cases by where n lies. At or above the first visible item,
     * scrollToPositionWithOffset puts it at the top; the cast works because GridLayoutManager
     * extends LinearLayoutManager. Within the visible range, the grid scrolls by the child's top:
     * with first 4, last 10 and n 7, child 3 is used. Below the range, scrollToPosition only
     * brings it to the bottom, so move is set for the listener to finish.
     */
    private void smoothMoveToPosition(int n) {
        // 当前策略如果位于可视区域之前则滚动到指定位置再通过判断 move进行第二次滚动.如果在区域之内则直接滚动.
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstItem));
        Log.d("last--->", String.valueOf(lastItem));
        if (n <= firstItem) {
            mRv.scrollToPosition(n);//利用返回第一个的position的下标，好像是返回当前一行的第一个
            LinearLayoutManager manager = (LinearLayoutManager) mRv.getLayoutManager();
            manager.scrollToPositionWithOffset(n, 0);
        } else if (n <= lastItem) {
            Log.d("pos---->", String.valueOf(n) + "VS" + firstItem);
            int top = mRv.getChildAt(n - firstItem).getTop();
            Log.d("top---->", String.valueOf(top));
            mRv.scrollBy(0, top);//向上遍历的式子1
        } else {
            mRv.scrollToPosition(n);
            move = true;//向下遍历的式子2
        }
    }

    @Override
    public void getBooksortsData(List<BooksItemVO> data) {
        if (data!=null) {
            mDatas = data;
            mAdapter.bindData(data);
            // Removing the previous decoration keeps a single header decoration attached.
            if (mDecoration != null) mRv.removeItemDecoration(mDecoration);
            mDecoration = new ItemHeaderDecoration(mContext, mDatas);
            mRv.addItemDecoration(mDecoration);
            // The decoration reports header changes to the parent through this listener.
            mDecoration.setCheckListener(checkListener);
        }else {
            UIUtils.showToast(getActivity(), UIUtils.getContext().getResources().getString(R.string.server_busy));
        }
    }

    @Override
    public void check(int tag, boolean isClick) {
        // Forwards to the parent, so setListener must have been called first.
        checkListener.check(tag, isClick);
    }

    /**
     * Requests the list on every resume, so a recent category recorded by a tap appears when this
     * screen is shown again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Long l = System.currentTimeMillis();
        mPresenter.booksorts(l,
                SignatureUtil.booksorts("FUZHU_ANDROID", l + "", prefer, UID, "GET",
                        "http://a.reader.example/app/list/booksorts"), prefer, UID);
    }
}
