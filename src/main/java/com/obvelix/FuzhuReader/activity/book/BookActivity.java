/*
 * Shows one book's detail page. initView reads the book id (bID) and column id (lmID) from the
 * launching intent, and initDate creates a BookPresenter and asks it for the book data, a chapter
 * id and the user id. The presenter answers through the BookModel.View callbacks: bookindex fills
 * a header view that sits above a four-column grid of recommendation items, showUid stores the
 * user id, and setVisooter marks the book as shelved. onResume checks the LitePal RackCache table
 * to choose between the "add to shelf" and "already shelved" footer buttons. Both onResume and the
 * click handlers depend on mPresenter and the lists that initDate creates.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.activity.ShareHomeActivity;
import com.obvelix.FuzhuReader.adapter.BookAdapter;
import com.obvelix.FuzhuReader.adapter.BookTagAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookIndexInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BookActivity extends BaseActivity implements BookModel.View {
    /**
     * Replaced by the launching intent in initView. Later it can be replaced by a new Intent for a
     * recommendation, and the share handler reuses whichever one it holds.
     */
    private Intent mIntent = new Intent();

    private BookAdapter mAdapter;
    private List<BookIndexInfo> mDatas;
    private BookIndexBean mBookinfo;


    //设置参数
    private String bID = "0";
    /**
     * The column id from the intent. The value "10000" is the only one that makes initView read
     * MEMBERNUM.
     */
    private String lmID = "0";
    /**
     * The member count from the intent. It stays 0 unless lmID is "10000". bookindex shows
     * MEMBERNUM - 1 as the number of people still needed.
     */
    private int MEMBERNUM = 0;
    /**
     * Stays "0" until showUid delivers the real id. onResume asks for it again before the shelf
     * lookup, so a login made elsewhere is picked up.
     */
    private String UID = "0";
    //获取当前书架书籍
    private ArrayList<String> BIDlist;
    /**
     * Scratch holder for each shelf KEYID that onResume converts to a string.
     */
    private String DATABID;

    private String word;
    /**
     * Word count after parsing. bookindex overwrites it with the value shown on screen, which is
     * either in units of ten thousand or clamped at 0.
     */
    private int words;
    private String state;

    @BindView(R.id.rv_book)
    RecyclerView rv_book;

    /**
     * Stays null until bookindex receives a non-empty BTAG list. The tag adapter is first built
     * with this null value.
     */
    private  List<BookIndexBean.DATABean.BTAGBean> btagBean;
    private  BookTagAdapter mTagAdapter;

    private BookPresenter mPresenter;


    //定义头布局
    //布局
    private HorizontalListView hlv_book_tag;
    //布局控件
    private TextView book_detail_name;
    private TextView rank_book_tag;
    private TextView book_detail_author;
    private TextView book_detail_words;
    private TextView book_detail_briefing;
    private RatingBar book_detail_rb;
    private ImageView book_detail_image;
    private TextView book_detail_chapter;
    private TextView book_detail_content;
    private LinearLayout ll_book_content_read;
    private TextView tv_book_content_read;
    private LinearLayout book_detail_look_list;


    private LinearLayout ll_book_detail_bititle;
    private TextView tv_book_detail_bititle;


    @BindView(R.id.ll_book_detail_back)
    LinearLayout ll_book_detail_back;

    @BindView(R.id.tv_book_name)
    TextView tv_book_name;



    @BindView(R.id.footer_menu_rack)
    LinearLayout footer_menu_rack;
    @BindView(R.id.footer_menu_rack_had)
    LinearLayout footer_menu_rack_had;
    @BindView(R.id.footer_menu_reading)
    LinearLayout footer_menu_reading;
    @BindView(R.id.ll_book_detail_share)
    LinearLayout ll_book_detail_share;
    @BindView(R.id.footer_menu_loading)
    LinearLayout footer_menu_loading;
    @BindView(R.id.footer_menu_group)
    LinearLayout footer_menu_group;
    @BindView(R.id.footer_menu_huangdou)
    LinearLayout footer_menu_huangdou;



    @BindView(R.id.book_detail_footer_menu)
    LinearLayout book_detail_footer_menu;
    @BindView(R.id.book_detail_footer_group)
    LinearLayout book_detail_footer_group;
    @BindView(R.id.footer_menu_group_people)
    TextView footer_menu_group_people;


    @BindView(R.id.ll_book_detail_toolbar)
    RelativeLayout ll_book_detail_toolbar;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranslucent();
        mIntent = getIntent();
        bID = mIntent.getStringExtra("bID");
        lmID = mIntent.getStringExtra("lmID");
        // If lmID is absent from the intent this comparison throws, so every launch must supply
        // it.
        if (lmID.equals("10000")){
            MEMBERNUM = mIntent.getIntExtra("MEMBERNUM",0);
        }
        UIUtils.createSD(bID);

    }

    @Override
    protected int getLayout() {

        return R.layout.activity_book_detail;
    }

    //初始化信息
    @Override
    protected void initDate() {

        // The presenter needs bID and lmID, so initView must already have read them from the
        // intent. The same presenter instance also serves later clicks and onResume.
        mPresenter = new BookPresenter((BookModel.View) new WeakReference<>(BookActivity.this).get(),lmID,BookActivity.this);
        mPresenter.bookindex(bID,lmID);
        mPresenter.getCID(bID);
        mPresenter.getUid();

        mDatas = new ArrayList<BookIndexInfo>();
        BIDlist = new ArrayList<String>();

        mAdapter = new BookAdapter(mDatas);
        View head = UIUtils.inflate(R.layout.head_book_detail);

        hlv_book_tag = head.findViewById(R.id.hlv_book_tag);
        book_detail_name = head.findViewById(R.id.book_detail_name);
        rank_book_tag = head.findViewById(R.id.rank_book_tag);
        book_detail_author = head.findViewById(R.id.book_detail_author);
        book_detail_words = head.findViewById(R.id.book_detail_words);
        book_detail_briefing = head.findViewById(R.id.book_detail_briefing);
        book_detail_rb = head.findViewById(R.id.book_detail_rb);
        book_detail_image = head.findViewById(R.id.book_detail_image);
        book_detail_chapter = head.findViewById(R.id.book_detail_chapter);
        book_detail_content = head.findViewById(R.id.book_detail_content);
        ll_book_content_read = head.findViewById(R.id.ll_book_content_read);
        tv_book_content_read = head.findViewById(R.id.tv_book_content_read);
        book_detail_look_list = head.findViewById(R.id.book_detail_look_list);

        ll_book_detail_bititle = head.findViewById(R.id.ll_book_detail_bititle);
        tv_book_detail_bititle = head.findViewById(R.id.tv_book_detail_bititle);

        // The header scrolls as the first item of the grid, so adapter positions include it.
        mAdapter.addHeaderView(head);

        // The grid uses four columns. getScollYHeight can cast this manager to LinearLayoutManager
        // because GridLayoutManager extends it.
        rv_book.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        rv_book.setAdapter(mAdapter);

        mTagAdapter = new BookTagAdapter(BookActivity.this,btagBean);
        hlv_book_tag.setAdapter(mTagAdapter);

        ll_book_detail_back.setOnClickListener(v ->  mPresenter.onViewClick(v));
        // Uses the button label as state. While it reads "继续阅读", a tap shows the full
        // first-chapter text (bookindex showed only a third of it) and changes the label. Later
        // taps ask the presenter for the catalogue. A group book that is still locked (ISGROUON
        // not "0" and ISUNLOCK "0") shows a toast instead.
        ll_book_content_read.setOnClickListener(v -> {
            if (mBookinfo != null){
                if (tv_book_content_read.getText().toString().trim().equals("继续阅读")){
                    tv_book_content_read.setText("继续阅读下一章");
                    book_detail_content.setText(mBookinfo.getDATA().getFIRSTCCONTENT());
                }else {
                    if (mBookinfo.getDATA().getISGROUON().equals("0")){
                        mPresenter.getBookcate();
                    }else if (mBookinfo.getDATA().getISUNLOCK().equals("0")){
                        UIUtils.showToast(mContext,"该书籍暂未解锁");
                    }else{
                        mPresenter.getBookcate();
                    }
                }
            }
        });

        // Lets the synopsis wrap onto several lines with a trailing ellipsis. If the line count is
        // not 3, it fixes the height at 3 lines.
        book_detail_briefing.setOnClickListener(v -> {
            book_detail_briefing.setSingleLine(false);
            book_detail_briefing.setEllipsize(TextUtils.TruncateAt.END);
            if (book_detail_briefing.getLineCount() != 3){
                book_detail_briefing.setLines(3);
            }

        });

        rv_book.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fades the toolbar title in over the first 200 px of scroll. For example, 50 px
                // gives an alpha of 0.25, and 200 px or more gives full opacity.
                int height = 200;
                int scrollYHeight = getScollYHeight(true,0);
                float alpha = (float) 1.0;
                if (scrollYHeight < height){
                    alpha = (float) (scrollYHeight/(height*1.0));
                }
                tv_book_name.setAlpha(alpha);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The title starts invisible, because no scroll has happened yet.
        tv_book_name.setAlpha((float) 0.0);

        book_detail_look_list.setOnClickListener(v -> mPresenter.onViewClick(v));
        // Stays inert until bookindex has stored mBookinfo. It sends the BID from the server data,
        // not the bID from the intent.
        footer_menu_rack.setOnClickListener(v -> {
            if (mBookinfo != null){
                mPresenter.addShelf( mBookinfo.getDATA().getBID() );
            }
        });
        //阅读
        footer_menu_reading.setOnClickListener(v ->  mPresenter.onViewClick(v));
        //点击推荐列表
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only items of type 2 open a book. Their data is cast to BOOKTJBean, whose KEYID
            // becomes the new bID, and lmID is fixed at "100".
            if (mDatas.get(position).getType() == 2){
                mIntent = new Intent(mContext,BookCopyActivity.class);
                mIntent.putExtra("bID",((BookIndexBean.DATABean.BOOKTJBean) mDatas.get(position).getData()).getKEYID());
                mIntent.putExtra("lmID","100");
                startActivity(mIntent);
            }
        });


        ll_book_detail_share.setOnClickListener(v -> {
            if (mBookinfo != null){
                // setClass keeps the extras already on mIntent and then overwrites the five share
                // keys.
                mIntent.setClass(BookActivity.this, ShareHomeActivity.class);
                mIntent.putExtra("bID",bID);
                mIntent.putExtra("bName",mBookinfo.getDATA().getBNAME());
                mIntent.putExtra("content", mBookinfo.getDATA().getCONTENT());
                mIntent.putExtra("coverurl", mBookinfo.getDATA().getCOVERURL());
                mIntent.putExtra("type","2");
                startActivity(mIntent);
            }
        });

        footer_menu_loading.setOnClickListener(v -> mPresenter.diaslogshow(bID));
        footer_menu_group.setOnClickListener(v -> mPresenter.launch(bID));
        footer_menu_huangdou.setOnClickListener(v -> mPresenter.gethdUnlock(bID));
    }

    /**
     * Estimates the vertical scroll offset as toolBarHeight + height of the first visible item ×
     * its position − that item's top. For example, position 2 with a 300 px item at top −40 and no
     * toolbar gives 0 + 600 + 40 = 640. The estimate assumes every earlier item is as tall as the
     * first visible one.
     */
    private int getScollYHeight(boolean isNeedToolbar,int toolBarHeight) {
        LinearLayoutManager manager = (LinearLayoutManager) rv_book.getLayoutManager();
        int columsHeight = 0;
        int firstItem = manager.findFirstVisibleItemPosition();
        View firstVisibleItemView = manager.findViewByPosition(firstItem);
        int itemHeight = firstVisibleItemView.getHeight();
        if (isNeedToolbar){
            columsHeight = toolBarHeight+itemHeight*firstItem-firstVisibleItemView.getTop();
        }else {
            columsHeight = itemHeight*firstItem-firstVisibleItemView.getTop();
        }
        return columsHeight;
    }

    /**
     * 设置书籍信息
     */
    @Override
    public void bookindex(BookIndexBean book, List<BookIndexInfo> list) {
        // Stored first because the read, shelf and share handlers check mBookinfo for null before
        // they act.
        mBookinfo = book;
        book_detail_name.setText(mBookinfo.getDATA().getBNAME());
        rank_book_tag.setText(mBookinfo.getDATA().getBTNAME());
        book_detail_author.setText(mBookinfo.getDATA().getANAME());

        tv_book_name.setText(mBookinfo.getDATA().getBNAME());
        // An empty BTITLE hides the subtitle row entirely.
        if (mBookinfo.getDATA().getBTITLE().equals("")){
            ll_book_detail_bititle.setVisibility(View.GONE);
        }else {
            ll_book_detail_bititle.setVisibility(View.VISIBLE);
            tv_book_detail_bititle.setText(mBookinfo.getDATA().getBTITLE());
        }
        // Integer division gives whole units of ten thousand, so a WORDNUM of "123456" shows as
        // "12万字" and "9800" shows as "9800字". A negative count shows as "0字".
        words = Integer.parseInt(mBookinfo.getDATA().getWORDNUM());
        if (words >= 10000){
            words = words/10000;
            word = words+"万字";
        }else if (words < 0){
            words = 0;
            word = words+"字";
        }else{
            word = words+"字";
        }
        // Only "0" and "1" are mapped to a status label. Any other value leaves state as it was.
        if (mBookinfo.getDATA().getSTATE().equals("0")){
            state = "连载";
        }else if (mBookinfo.getDATA().getSTATE().equals("1")){
            state = "完结";
        }
        book_detail_words.setText(state+" | "+word);
        // The RatingBar shows half of RANK. For example, a RANK of "8" gives 4 stars.
        book_detail_rb.setRating(Float.parseFloat(mBookinfo.getDATA().getRANK())/2);
        book_detail_chapter.setText(mBookinfo.getDATA().getNEWCHAPTER());
        // Previews the first third of the chapter text. For example, 30 characters shows the first
        // 10. Text of 3 characters or fewer leaves the view untouched.
        if (mBookinfo.getDATA().getFIRSTCCONTENT().length() > 3){
            book_detail_content.setText(mBookinfo.getDATA().getFIRSTCCONTENT().substring(0,mBookinfo.getDATA().getFIRSTCCONTENT().length()/3));
        }

        RequestOptions mOptions = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);

        Glide.with(UIUtils.getContext())
                .load( mBookinfo.getDATA().getCOVERURL())
                .apply(mOptions)
                .into(book_detail_image);

        book_detail_briefing.setText(mBookinfo.getDATA().getCONTENT());
        if (mBookinfo.getDATA().getBTAG().size() != 0){
            btagBean = mBookinfo.getDATA().getBTAG();
            mTagAdapter.add(btagBean);
        }

        // A book that is not a group book (ISGROUON "0"), or a group book already unlocked, gets
        // the normal footer. A locked group book gets the group footer with a "still needed"
        // count, so MEMBERNUM 3 shows "（还差2人）".
        if (mBookinfo.getDATA().getISGROUON().equals("0")){
            book_detail_footer_menu.setVisibility(View.VISIBLE);
            book_detail_footer_group.setVisibility(View.GONE);
        }else if (mBookinfo.getDATA().getISUNLOCK().equals("0")){
            book_detail_footer_menu.setVisibility(View.GONE);
            book_detail_footer_group.setVisibility(View.VISIBLE);
            int chazhi = Integer.parseInt(MEMBERNUM+"")-1;
            footer_menu_group_people.setText("（还差"+chazhi+"人）");
        }else{
            book_detail_footer_menu.setVisibility(View.VISIBLE);
            book_detail_footer_group.setVisibility(View.GONE);
        }

        // Replaces the recommendation list in place. The adapter was built on this same mDatas
        // list, so it must be changed here and not reassigned.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 设置底部页面判断
     */
    @Override
    public void setVisooter() {
        // The opposite of the reset at the start of onResume. A later onResume recomputes the
        // footer from the local cache.
        footer_menu_rack.setVisibility(View.GONE);
        footer_menu_rack_had.setVisibility(View.VISIBLE);
    }

    /**
     * 获取当前UID
     */
    @Override
    public void showUid(String uid) {
        UID = uid;
    }


    //获取当前书架书籍(判断)
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUid();
        BIDlist.clear();
        // Resets the footer to "add to shelf" first, so the book shows as shelved only when a
        // cached KEYID equals bID. An empty cache leaves the add button visible.
        footer_menu_rack.setVisibility(View.VISIBLE);
        footer_menu_rack_had.setVisibility(View.GONE);
        // This query uses the UID stored so far. The getUid call above may update UID only for the
        // next check.
        List<RackCache> list = LitePal.where("UID = ?",UID).find(RackCache.class);
        if (list.size() != 0){
            for (int i = 0; i < list.size();i++){
                DATABID = list.get(i).getKEYID()+"";
                BIDlist.add(DATABID);
            }
        }
        for (int i = 0; i < BIDlist.size(); i++){
            if (bID.equals(BIDlist.get(i))){
                footer_menu_rack.setVisibility(View.GONE);
                footer_menu_rack_had.setVisibility(View.VISIBLE);
            }
        }
    }
}
