/*
 * Shows one book's detail page. It reads a book id and a column id from the launching intent and
 * asks BookPresenter for the book's data, the chapter id and the user id. The results fill a
 * header view that sits above a four-column grid of related items. The presenter answers through
 * the BookModel.View callbacks: bookindex stores the book in mBookinfo, setVisooter switches the
 * shelf footer, and showUid sets UID. The read, shelf and share buttons do nothing until mBookinfo
 * is set. Each onResume reads the local shelf cache for UID to choose which shelf footer to show.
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
import com.obvelix.FuzhuReader.dialog.DownloadDialog;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.HorizontalListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BookCopyActivity extends BaseActivity implements BookModel.View {
    @BindView(R.id.rv_book)
    RecyclerView rv_book;
    @BindView(R.id.ll_book_detail_toolbar)
    RelativeLayout ll_book_detail_toolbar;
    @BindView(R.id.ll_book_detail_back)
    LinearLayout ll_book_detail_back;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    private TextView book_detail_name, rank_book_tag, book_detail_author, book_detail_briefing;
    private RatingBar book_detail_rb;
    private TextView book_detail_chapter, book_detail_content, book_detail_words;
    private HorizontalListView hlv_book_tag;
    private TextView tv_book_detail_bititle, tv_book_content_read;
    private LinearLayout ll_book_content_read, ll_book_detail_bititle, book_detail_look_list;
    /**
     * Ids default to "0"; initView replaces bID and lmID from the intent, and showUid replaces
     * UID.
     */
    private String word, state, lmID = "0", bID = "0", UID = "0";
    private ImageView book_detail_image;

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


    private int words;

    /**
     * Starts empty, becomes the launch intent in initView, and is then reused for the
     * recommendation and share navigation.
     */
    private Intent mIntent = new Intent();
    private List<BookIndexInfo> mDatas;
    private List<BookIndexBean.DATABean.BTAGBean> btagBean;
    private BookAdapter mAdapter;
    private BookTagAdapter mTagAdapter;
    private BookIndexBean mBookinfo;
    private BookPresenter mPresenter;
    private DownloadDialog downloadDialog;
    /**
     * KEYIDs of the books on the shelf for the current UID, as strings; rebuilt from scratch on
     * each onResume.
     */
    private ArrayList<String> BIDlist;
    private String DATABID;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranslucent();
        mIntent = getIntent();
        // getStringExtra returns null when the extra is absent, so a missing extra replaces the
        // "0" default with null.
        bID = mIntent.getStringExtra("bID");
        lmID = mIntent.getStringExtra("lmID");
        UIUtils.createSD(bID);
    }


    @Override
    protected void initDate() {
        WeakReference reference = new WeakReference<>(this);
        mPresenter = new BookPresenter((BookModel.View) reference.get(), lmID, this);
        // Data requests are issued here; their results arrive through the View callbacks bookindex
        // and showUid.
        mPresenter.bookindex(bID, lmID);
        mPresenter.getCID(bID);
        mPresenter.getUid();


        mDatas = new ArrayList<>();
        BIDlist = new ArrayList<>();


        // The adapter is built on mDatas, and bookindex refills that same list object in place so
        // the adapter keeps seeing it.
        mAdapter = new BookAdapter(mDatas);

        // These header views live in a separately inflated layout, so they are found by hand here
        // rather than through @BindView.
        View view = UIUtils.inflate(R.layout.head_book_detail);
        hlv_book_tag = (HorizontalListView) view.findViewById(R.id.hlv_book_tag);

        book_detail_name = (TextView) view.findViewById(R.id.book_detail_name);
        rank_book_tag = (TextView) view.findViewById(R.id.rank_book_tag);
        book_detail_author = (TextView) view.findViewById(R.id.book_detail_author);
        book_detail_words = (TextView) view.findViewById(R.id.book_detail_words);
        book_detail_briefing = (TextView) view.findViewById(R.id.book_detail_briefing);
        book_detail_rb = (RatingBar) view.findViewById(R.id.book_detail_rb);
        book_detail_image = (ImageView) view.findViewById(R.id.book_detail_image);
        book_detail_chapter = (TextView) view.findViewById(R.id.book_detail_chapter);
        book_detail_content = (TextView) view.findViewById(R.id.book_detail_content);
        ll_book_content_read = (LinearLayout) view.findViewById(R.id.ll_book_content_read);
        tv_book_content_read = (TextView) view.findViewById(R.id.tv_book_content_read);
        book_detail_look_list = (LinearLayout) view.findViewById(R.id.book_detail_look_list);
        ll_book_detail_bititle = (LinearLayout) view.findViewById(R.id.ll_book_detail_bititle);
        tv_book_detail_bititle = (TextView) view.findViewById(R.id.tv_book_detail_bititle);

        mAdapter.addHeaderView(view);


        rv_book.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        rv_book.setAdapter(mAdapter);


        // btagBean is still null at this point; the tag list is handed to the adapter later in
        // bookindex.
        mTagAdapter = new BookTagAdapter(this, btagBean);
        hlv_book_tag.setAdapter(mTagAdapter);


        ll_book_detail_back.setOnClickListener(v -> mPresenter.onViewClick(v));
        ll_book_content_read.setOnClickListener(v -> {
            if (mBookinfo == null) {
                return;
            }
            // The first tap, while the label reads 继续阅读, swaps in the full first-chapter text and
            // changes the label. Later taps take the else branch and go on to the chapter list.
            if (tv_book_content_read.getText().toString().trim().equals("继续阅读")) {
                tv_book_content_read.setText("继续阅读下一章");
                book_detail_content.setText(mBookinfo.getDATA().getFIRSTCCONTENT());

            } else {
                // If ISGROUON is "0", the chapter list opens directly. Otherwise ISUNLOCK must be
                // something other than "0", or only a not-unlocked toast is shown.
                if (mBookinfo.getDATA().getISGROUON().equals("0")) {
                    mPresenter.getBookcate();
                } else {
                    if (mBookinfo.getDATA().getISUNLOCK().equals("0")) {
                        UIUtils.showToast(mContext, "该书籍暂未解锁");
                    } else {
                        mPresenter.getBookcate();
                    }
                }

            }

        });
        book_detail_briefing.setOnClickListener(v -> {
            // Tapping the briefing turns off single-line mode and sets it to three lines, ending
            // in an ellipsis if the text is longer.
            book_detail_briefing.setSingleLine(false);
            book_detail_briefing.setEllipsize(TextUtils.TruncateAt.END);
            if (book_detail_briefing.getLineCount() != 3) {
                book_detail_briefing.setLines(3);
            }

        });

        rv_book.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int offset = 200;
                int scrollYHeight = getScollYHeight(true, 0);
                // The title fades in over the first 200 px of scroll: a scroll of 50 gives alpha
                // 0.25, and 200 or more gives full opacity.
                float alpha = scrollYHeight < offset ? scrollYHeight / (offset * 1.0f) : 1.0f;
                tv_book_name.setAlpha(alpha);

                super.onScrolled(recyclerView, dx, dy);
            }


        });
        // The toolbar title starts fully transparent, so it only shows once the list is scrolled.
        tv_book_name.setAlpha(0);


        book_detail_look_list.setOnClickListener(v -> mPresenter.onViewClick(v));
        footer_menu_rack.setOnClickListener(v -> {
            if (mBookinfo != null) {
                // The shelf request uses the BID from the loaded data rather than the bID extra.
                mPresenter.addShelf(mBookinfo.getDATA().getBID());
            }
        });
        footer_menu_reading.setOnClickListener(v -> mPresenter.onViewClick(v));

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Only items of type 2 open a book; their data is cast to BOOKTJBean, and its KEYID
            // becomes the new page's bID with the fixed column id "100".
            if (mDatas.get(position).getType() == 2) {
                mIntent = new Intent(mContext, BookActivity.class);
                mIntent.putExtra("bID", ((BookIndexBean.DATABean.BOOKTJBean) mDatas.get(position).getData()).getKEYID());
                mIntent.putExtra("lmID", "100");
                startActivity(mIntent);
            }
        });

        ll_book_detail_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mBookinfo != null) {
                    // Because mIntent is reused, any extras already on it (from the launch intent
                    // or an earlier recommendation tap) travel along unless these keys overwrite
                    // them.
                    mIntent.setClass(mContext, ShareHomeActivity.class);
                    mIntent.putExtra("bID", bID);
                    mIntent.putExtra("bName", mBookinfo.getDATA().getBNAME());
                    mIntent.putExtra("content", mBookinfo.getDATA().getCONTENT());
                    mIntent.putExtra("coverurl", mBookinfo.getDATA().getCOVERURL());
                    mIntent.putExtra("type", "2");

                    startActivity(mIntent);
                }


            }
        });

        // The download dialog is keyed by the bID extra and does not wait for mBookinfo.
        footer_menu_loading.setOnClickListener(v -> mPresenter.diaslogshow(bID));


    }


    /**
     * Estimates the scroll offset as if every item above had the height of the first visible one.
     * The cast holds because GridLayoutManager extends LinearLayoutManager. With iTop 0, both
     * branches give the same value.
     */
    private int getScollYHeight(boolean returniTop, int iTop) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_book.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (returniTop) {
            // Example: first visible position 2, item height 300, top -50, gives 2*300+50 = 650.
            return (position) * itemHeight - firstVisiableChildView.getTop() + iTop;
        } else {
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_detail;
    }


    @Override
    public void bookindex(BookIndexBean bookInfo, List<BookIndexInfo> list) {
        mBookinfo = bookInfo;
        // 书籍相关信息
        book_detail_name.setText(mBookinfo.getDATA().getBNAME());
        rank_book_tag.setText(mBookinfo.getDATA().getBTNAME());
        book_detail_author.setText(mBookinfo.getDATA().getANAME());
        tv_book_name.setText(mBookinfo.getDATA().getBNAME());

        // BTITLE
        if (mBookinfo.getDATA().getBTITLE().equals("")) {
            // An empty subtitle hides its whole row instead of showing blank text.
            ll_book_detail_bititle.setVisibility(View.GONE);
        } else {
            ll_book_detail_bititle.setVisibility(View.VISIBLE);
            tv_book_detail_bititle.setText(mBookinfo.getDATA().getBTITLE());
        }


        // parseInt throws NumberFormatException if WORDNUM is not a plain integer.
        words = Integer.parseInt(mBookinfo.getDATA().getWORDNUM());

        // Counts of 10000 or more use integer division and the 万 unit: 125000 becomes "12万字".
        // Negative counts are shown as 0字.
        if (words >= 10000) {
            words = words / 10000;
            word = words + "万字";
        } else if (words < 0) {
            words = 0;
            word = words + "字";
        } else {
            word = words + "字";
        }
        // Only STATE values "0" and "1" set a label; any other value leaves state as it was.
        if (mBookinfo.getDATA().getSTATE().equals("0")) {
            state = "连载";
        } else if (mBookinfo.getDATA().getSTATE().equals("1")) {
            state = "完结";
        }

        book_detail_words.setText(state + " | " + word);
        // RANK is halved for the star bar, so a RANK of "8.6" shows 4.3 stars.
        book_detail_rb.setRating((float) Float.parseFloat(mBookinfo.getDATA().getRANK()) / 2);
        book_detail_chapter.setText(mBookinfo.getDATA().getNEWCHAPTER());
        if (mBookinfo.getDATA().getFIRSTCCONTENT().length() > 3) {
            // The preview shows the first third of the first chapter: 30 characters show the first
            // 10. Text of 3 characters or fewer leaves the preview unchanged.
            book_detail_content.setText(mBookinfo.getDATA().getFIRSTCCONTENT().substring(0, mBookinfo.getDATA().getFIRSTCCONTENT().length() / 3));
        }
        // The same bundled cover is shown while the image loads and when loading fails.
        RequestOptions cover_120 = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);


        Glide.with(UIUtils.getContext())
                .load(mBookinfo.getDATA().getCOVERURL())
                .apply(cover_120)
                .into(book_detail_image);
        book_detail_briefing.setText(mBookinfo.getDATA().getCONTENT());

        // Tags are passed to the adapter only when the list is non-empty.
        if (mBookinfo.getDATA().getBTAG().size() != 0) {
            btagBean = mBookinfo.getDATA().getBTAG();
            mTagAdapter.add(btagBean);
        }
        // Clearing and refilling in place keeps the list object that BookAdapter was built with.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVisooter() {
        footer_menu_rack.setVisibility(View.GONE);
        footer_menu_rack_had.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUid(String uid) {
        // Stored for the shelf lookup in onResume.
        UID = uid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UID is asked for again, so a login made elsewhere is picked up.
        mPresenter.getUid();
        // The footer is reset to the add button first, so a book removed from the shelf elsewhere
        // shows as addable again.
        BIDlist.clear();
        footer_menu_rack.setVisibility(View.VISIBLE);
        footer_menu_rack_had.setVisibility(View.GONE);
        // The query uses whatever UID holds at this moment, which is "0" until showUid has been
        // called.
        List<RackCache> rackCaches = LitePal.where("UID = ?", UID).find(RackCache.class);
        if (rackCaches.size() != 0) {
            for (int i = 0; i < rackCaches.size(); i++) {
                DATABID = rackCaches.get(i).getKEYID() + "";
                BIDlist.add(DATABID);
            }


        }
        // If this book is on the shelf, show the already-on-shelf footer instead of the add button.
        for (int i = 0; i < BIDlist.size(); i++) {
            if (bID.equals(BIDlist.get(i))) {
                footer_menu_rack.setVisibility(View.GONE);
                footer_menu_rack_had.setVisibility(View.VISIBLE);
            }
        }


    }


}
