/*
 * Shows one book category as a paged list, filtered by serial state and sorted by rank, which the
 * user picks from two horizontal strips. Picking from either strip clears the list, resets the
 * offset and asks the presenter for a fresh first page. Scrolling to the bottom asks for the next
 * page at the offset of the books already held. The presenter answers through
 * BooksnotifyDataSetChanged, which appends a page, or through setLoadComp, which only ends
 * loading; mIsLoading, shared by these and the scroll listener, stops a second page request while
 * one is pending. Two list headers swap between a large and a compact form as the list leaves its
 * top.
 */
package com.obvelix.FuzhuReader.activity.classifydetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.adapter.BooksClassifyAdapter;
import com.obvelix.FuzhuReader.adapter.ReadClassifyAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailActivity extends BaseActivity implements ClassifyDetailModel.View{
    @BindView(R.id.hlv_classify_read)
    HorizontalListView hlv_classify_read;
    @BindView(R.id.hlv_classify_rank)
    HorizontalListView hlv_classify_rank;
    @BindView(R.id.lv_detail_classify)
    ListView lv_detail_classify;
    @BindView(R.id.tv_classify_detail)
    TextView tv_classify_detail;
    @BindView(R.id.ll_classify_big_Title)
    LinearLayout ll_classify_big_Title;
    @BindView(R.id.rl_classify_big_Title)
    RelativeLayout rl_classify_big_Title;
    ClassifyDetailPresenter mPresenter;
    private BooksClassifyAdapter booksClassifyAdapter;
    private ReadClassifyAdapter readClassifyAdapter,rankClassifyAdapter;
    private String[] booksString ={"全部","连载","已完结"};
    private String[] rankString = {"按人气","按星级","按最新","按字数"};
    private String name="";
    private Intent mIntent;
    /**
     * Category id read from the intent, default 0, sent as the type parameter of every request.
     */
    private int data;
    /**
     * Filter codes are the strip position times ten, so 已完结 at position 2 gives state 20; point is
     * the offset of the next page.
     */
    private int state = 0;
    private int rank = 0;
    private int point=0;
    private ArrayList<ListCookbooksBean.DATABean.KEYLISTBean> mBOOKSBeen;

    /**
     * True while a page is pending, or after a short page; either way the scroll listener asks for
     * nothing more.
     */
    private boolean mIsLoading =false;
    private View mFootView,mFooterView,mHeardParent,smallView,mHead;
    @Override
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.white);
        mIntent=getIntent();
        name = mIntent.getStringExtra("name");
        data = mIntent.getIntExtra("data",0);
        setTitleBar(name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBOOKSBeen=new ArrayList<>();
        readClassifyAdapter = new ReadClassifyAdapter(this,booksString);
        rankClassifyAdapter = new ReadClassifyAdapter(this,rankString);
        booksClassifyAdapter=new BooksClassifyAdapter(this);
        // Added as a list footer only while a page is loading, and removed again by setLoadComp.
        mFootView = LayoutInflater.from(this).inflate(R.layout.foot_view,null);
    }

    @Override
    protected void initDate() {
        WeakReference<ClassifyDetailActivity> weakReference=new WeakReference<>(this);
        mPresenter=new ClassifyDetailPresenter(weakReference.get(),this);

        hlv_classify_read.setAdapter(readClassifyAdapter);
        hlv_classify_rank.setAdapter(rankClassifyAdapter);
        lv_detail_classify.setAdapter(booksClassifyAdapter);

        mHeardParent = UIUtils.inflate(R.layout.classify_head_view);
        mHead=mHeardParent.findViewById(R.id.mHeard);
        // The two headers added here fill list positions 0 and 1, so books start at position 2;
        // the item click handler depends on that count.
        lv_detail_classify.addHeaderView(mHeardParent);
        mFooterView = UIUtils.inflate(R.layout.classify_head_small);
        smallView=mFooterView.findViewById(R.id.mFooter);
        lv_detail_classify.addHeaderView(mFooterView);
        // The compact header stays hidden until the list is scrolled away from its top.
        smallView.setVisibility(View.GONE);

        hlv_classify_read.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Clearing before the request makes the reply start a new list; the presenter
                // drops any reply to an older request.
                mBOOKSBeen.clear();
                // For example, position 1 gives state 10, and point 0 asks for the first page
                // again.
                state=position*10;
                point=0;
                lv_detail_classify.setSelection(position);
                mHead.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);
                readClassifyAdapter.changeSelected(position);
                mPresenter.listcooksorts("50",""+data,""+state,""+rank,""+point);
            }
        });
        hlv_classify_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                mBOOKSBeen.clear();
                rank=position*10;
                point=0;
                lv_detail_classify.setSelection(position);
                mHead.setVisibility(View.VISIBLE);
                smallView.setVisibility(View.GONE);
                rankClassifyAdapter.changeSelected(position);
                // Puts the chosen sort name in the label, which the state strip does not do.
                tv_classify_detail.setText(rankString[position]);
                mPresenter.listcooksorts("50",""+data,""+state,""+rank,""+point);

            }
        });
        lv_detail_classify.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the very top, meaning the first child is item 0 and its top edge is flush,
                // the large title and header show; once scrolled, even within item 0, the compact
                // forms take over.
                if (firstVisibleItem==0){
                    //firstVisibleItem=0表示是在第一位，view.getChildAt(0)获取可见区域第一个item的view
                    View firstVisibleItemView= lv_detail_classify.getChildAt(0);
                    if (firstVisibleItemView!=null&&firstVisibleItemView.getTop()==0){
                        ll_classify_big_Title.setVisibility(View.VISIBLE);
                        rl_classify_big_Title.setVisibility(View.GONE);
                        mHead.setVisibility(View.VISIBLE);
                        smallView.setVisibility(View.GONE);
                    }else {
                        ll_classify_big_Title.setVisibility(View.GONE);
                        rl_classify_big_Title.setVisibility(View.VISIBLE);
                        mHead.setVisibility(View.GONE);
                        smallView.setVisibility(View.VISIBLE);
                    }
                }else if ((firstVisibleItem+visibleItemCount)==totalItemCount){
                    //表示的是显示的最后一列
                    View lastVisibleItemView= lv_detail_classify.getChildAt(lv_detail_classify.getChildCount()-1);
                    // A page loads only when the last child's bottom meets the list's bottom and
                    // none is pending. Setting mIsLoading before the request stops the many
                    // onScroll calls at the bottom from sending duplicates.
                    if (!mIsLoading&&lastVisibleItemView!=null&&lastVisibleItemView.getBottom()==lv_detail_classify.getHeight()){
                        //在最底部
                        mIsLoading=true;
                        lv_detail_classify.addFooterView(mFootView);
                        // The next page starts after the books shown: 0, then 20, then 40. A failed
                        // page adds none, so the same offset is asked again.
                        point=mBOOKSBeen.size();
                        mPresenter.listcooksorts("50",""+data,""+state,""+rank,""+point);
                    }
                }
            }
        });
        mPresenter.listcooksorts("50",""+data,""+state,""+rank,""+point);

        rl_classify_big_Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_classify_big_Title.setVisibility(View.VISIBLE);
                rl_classify_big_Title.setVisibility(View.GONE);
            }
        });

        lv_detail_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 are headers, books run from 2 to size+1, and size+2 is the
                // loading footer. For example, a click at position 2 opens book 0.
                if (i==mBOOKSBeen.size()+2)return;
                if (i<2)return;
                // Reuses the launching intent, so its name and data extras travel to BookActivity
                // along with bID and lmID.
                mIntent.setClass(ClassifyDetailActivity.this, BookActivity.class);
                mIntent.putExtra("bID",""+mBOOKSBeen.get(i-2).getKEYID());
                mIntent.putExtra("lmID","0");
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_detail;
    }

    @Override
    public void BooksnotifyDataSetChanged(List<ListCookbooksBean.DATABean.KEYLISTBean> mKEYLISTBean) {
        mBOOKSBeen.addAll(mKEYLISTBean);
        booksClassifyAdapter.setData(mBOOKSBeen);
        setLoadComp();
        // A total that is a multiple of 20 leaves paging open. Any other total, e.g. 35 after a
        // 15-book page, sets mIsLoading so the scroll listener asks for no more until a filter
        // resets the list.
        if (mBOOKSBeen.size() % 20==0){
            mIsLoading=false;
        }else {
            mIsLoading=true;
        }
    }

    @Override
    public void setLoadComp() {
        // Called on failures too, so a failed page leaves the footer gone and lets scrolling to
        // the bottom ask again.
        mIsLoading=false;
        lv_detail_classify.removeFooterView(mFootView);
    }
}
