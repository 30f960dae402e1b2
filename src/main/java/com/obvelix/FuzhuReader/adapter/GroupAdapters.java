/*
 * Binds a mixed list of elitebookInfo rows for a group-unlock screen, choosing one of three
 * layouts from each item's type: 0 is a title row, 1 is a book that can be unlocked, and 2 is a
 * group record with member portraits and a countdown. The constructor maps each type to a layout,
 * and onAttachedToRecyclerView sets span sizes when a grid is used. convert then casts each item's
 * data to the bean that matches its type before filling views. Rows are recycled, so most branches
 * set a view in both states rather than only the one they need. Portraits load through the
 * BitmapUtils field and covers through Glide.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.MyhomeBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.SnapCountDownTimerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GroupAdapters extends BaseMultiItemQuickAdapter<elitebookInfo, BaseViewHolder> {


    /**
     * One BitmapUtils instance per adapter, used for both portrait slots of every type 2 row.
     */
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());

    /**
     * The type numbers here must match the item types the elitebookInfo entries report, because
     * convert and the span lookup switch on the same 0, 1 and 2.
     */
    public GroupAdapters(List<elitebookInfo> data) {
        super(data);
        addItemType(0, R.layout.item_group_one);
        addItemType(1, R.layout.item_group_two);
        addItemType(2, R.layout.item_group_record);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when the RecyclerView already has a GridLayoutManager at
        // attach time; with any other manager, or none, span sizes are left as they are.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every type, including any not listed, gets span 2, so on a two-column grid
                    // each item fills the whole row.
                    int itemViewType = getItemViewType(position);
                    switch (itemViewType) {
                        case 0:
                            return 2;
                        case 1:
                            return 2;
                        case 2:
                            return 2;
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, elitebookInfo item) {

        // The view type decides what getData() must hold: any value read through toString for 0, a
        // GROUPONBOOKSBean for 1, and a GROUPONLISTBean for 2. Data of another class for types 1
        // or 2 makes the cast throw ClassCastException.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_group_one_title, item.getData().toString());
                break;
            case 1:
                // addOnClickListener registers the unlock button as a child view, so taps on it
                // reach the host's item-child click listener rather than the row click.
                helper.setText(R.id.book_name, ((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getKEYNAME())
                        .setText(R.id.book_author, ((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getAUTHORNAME())
                        .setText(R.id.book_detail, ((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getCONTENT())
                        .addOnClickListener(R.id.tv_group_unlock);

                // A score of 0 hides the rating bar; otherwise the bar shows half the POINTS
                // value, for example 8 points as a rating of 4.
                if (((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getPOINTS() == 0) {
                    helper.setVisible(R.id.rb_search_score, false);
                } else {
                    helper.setVisible(R.id.rb_search_score, true);
                    helper.setRating(R.id.rb_search_score, ((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getPOINTS() / 2);
                }

                // ISUNLOCK 1 shows the read-now button and the unlocked label; any other value
                // shows the unlock button and the member count, for example MEMBERNUM 3 gives
                // "3人解锁".
                if (((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getISUNLOCK() == 1) {
                    helper.setBackgroundRes(R.id.tv_group_unlock, R.drawable.fillet_nogroup)
                            .setText(R.id.tv_group_unlock, "立即阅读")
                            .setTextColor(R.id.tv_group_unlock, Color.parseColor("#FF4F7D"))
                            .setText(R.id.tv_group_people, "已解锁");
                } else {
                    helper.setBackgroundRes(R.id.tv_group_unlock, R.drawable.fillet_group)
                            .setText(R.id.tv_group_unlock, "立即解锁")
                            .setTextColor(R.id.tv_group_unlock, Color.parseColor("#FFFFFF"))
                            .setText(R.id.tv_group_people, ((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getMEMBERNUM() + "人解锁");
                }

                // The same cover drawable serves as the placeholder and as the error image, so the
                // cover slot shows it both while loading and after a failed load.
                RequestOptions requestOptions2 = new RequestOptions()
                        .placeholder(R.drawable.cover_120)//加载的占位图
                        .error(R.drawable.cover_120);//加载失败的图片

                Glide.with(UIUtils.getContext())
                        .load(((MyhomeBean.DATABean.GROUPONBOOKSBean) item.getData()).getCOVERURL())
                        .apply(requestOptions2)
                        .into((ImageView) helper.getView(R.id.book_icon));
                break;
            case 2:
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.cover_120)//加载的占位图
                        .error(R.drawable.cover_120);//加载失败的图片

                Glide.with(UIUtils.getContext())
                        .load(((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getCOVERURL())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.book_icon));
                helper.setText(R.id.book_name, ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getKEYNAME())
                        .addOnClickListener(R.id.tv_group_record_invitation);

                // This adapter has no user id to compare with, so the leader badge is hidden for
                // every record row.
                helper.setVisible(R.id.iv_record_tuanzhang, false);
                // Only the first two members get portraits, and only member 0's ISLEADER sets the
                // leader label. With one member the second slot is cleared. An empty list sets
                // neither.
                if (((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getMEMBERLIST().size() >= 2) {
                    utils.display(((ImageView) helper.getView(R.id.iv_group_record_people)), ((MyhomeBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData())
                            .getMEMBERLIST().get(0)).getMEMBERPORTRAIT());
                    utils.display(((ImageView) helper.getView(R.id.iv_group_record_people1)), ((MyhomeBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData())
                            .getMEMBERLIST().get(1)).getMEMBERPORTRAIT());


                    if (((MyhomeBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData())
                            .getMEMBERLIST().get(0)).getISLEADER() == 1) {
                        helper.setVisible(R.id.tv_record_leader, true);
                    } else {
                        helper.setVisible(R.id.tv_record_leader, false);
                    }
                } else if (((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getMEMBERLIST().size() == 1) {
                    utils.display(((ImageView) helper.getView(R.id.iv_group_record_people)), ((MyhomeBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData())
                            .getMEMBERLIST().get(0)).getMEMBERPORTRAIT());
                    helper.setImageDrawable(R.id.iv_group_record_people1, null);
                    if (((MyhomeBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData())
                            .getMEMBERLIST().get(0)).getISLEADER() == 1) {
                        helper.setVisible(R.id.tv_record_leader, true);
                    } else {
                        helper.setVisible(R.id.tv_record_leader, false);
                    }
                }
                //拼团中
                helper.setText(R.id.tv_record_state, "拼团中");
                // Every record row is styled as an in-progress group with an invite-friends
                // button. The timer views start visible here, and the steps below may hide them.
                helper.setVisible(R.id.tv_record_time, true)
                        .setVisible(R.id.RushBuyCountDownTimerView, true)
                        .setBackgroundRes(R.id.tv_group_record_invitation, R.drawable.item_group_record_read)
                        .setTextColor(R.id.tv_group_record_invitation, Color.parseColor("#FFFFFF"))
                        .setText(R.id.tv_group_record_invitation, "邀请好友");
                // Only unfinished records (ISFINISH 0) touch the timer; for any other value the
                // timer views keep the visibility set just above.
                if (((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getISFINISH() == 0) {

                    SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
                    // the remaining time is a duration, so format it without a local offset
                    sdr.setTimeZone(TimeZone.getTimeZone("UTC"));
                    long l = ((MyhomeBean.DATABean.GROUPONLISTBean) item.getData()).getENDTIMESTAMP() - System.currentTimeMillis();
                    // An end time at or before now hides the countdown instead of starting it with
                    // zero or negative parts.
                    if (l <= 0L) {
                        helper.setVisible(R.id.tv_record_time, false)
                                .setVisible(R.id.RushBuyCountDownTimerView, false);
                    } else {
                        helper.setVisible(R.id.tv_record_time, true)
                                .setVisible(R.id.RushBuyCountDownTimerView, true);
                        // l is a duration formatted as a UTC clock time. For example 5,025,000 ms
                        // gives "01:23:45", so the timer gets 1, 23, 45. HH wraps past a day, so
                        // the hours are taken from l directly.
                        String time = sdr.format(new Date(l));
                        ((SnapCountDownTimerView) helper.getView(R.id.RushBuyCountDownTimerView)).setTime((int) (l / 3600000L), Integer.parseInt(time.substring(3, 5)), Integer.parseInt(time.substring(6, time.length())));
                        ((SnapCountDownTimerView) helper.getView(R.id.RushBuyCountDownTimerView)).start();
                    }
                }
                break;

        }

    }

}
