/*
 * Binds a user's group-buy records to one layout: cover, title, up to two member portraits, a
 * leader label, iv_record_tuanzhang and a status area driven by ISSUCCESS. The UID given to the
 * constructor decides whether iv_record_tuanzhang shows, by comparing it with each record's
 * LEADERID as text. In-progress records that are not finished get a countdown built from
 * ENDTIMESTAMP and the device clock at bind time. Failed and successful records hide the countdown
 * and restyle the invitation button.
 */
package com.obvelix.FuzhuReader.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.LoglistBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.SnapCountDownTimerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GroupRecordAdapter extends BaseQuickAdapter<LoglistBean.DATABean.GROUPONLISTBean, BaseViewHolder> {

    public static final int NORMAL = 1000;
    public static final int SLIDE = 2000;
    private int mState = NORMAL;
    /**
     * Replaced by the constructor argument; it must not be null, because convert calls equals on
     * it.
     */
    private String UID = "0";

    /**
     * One BitmapUtils instance per adapter, used for both portrait slots in every row.
     */
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());

    public GroupRecordAdapter(int layoutResId, List<LoglistBean.DATABean.GROUPONLISTBean> data, String UID) {
        super(layoutResId, data);
        this.UID = UID;
    }

    /**
     * Sets SLIDE and binds all visible rows again through notifyDataSetChanged; closeItemAnimation
     * does the same with NORMAL.
     */
    public void openItemAnimation() {
        mState = SLIDE;
        notifyDataSetChanged();
    }

    public void closeItemAnimation() {
        mState = NORMAL;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LoglistBean.DATABean.GROUPONLISTBean item) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_120)//加载的占位图
                .error(R.drawable.cover_120);//加载失败的图片

        Glide.with(UIUtils.getContext())
                .load(item.getCOVERURL())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.book_icon));
        helper.setText(R.id.book_name, item.getKEYNAME())
                .addOnClickListener(R.id.tv_group_record_invitation);

        // LEADERID is turned into a string before the comparison, so a UID of "42" matches a
        // LEADERID of 42.
        if (UID.equals(item.getLEADERID() + "")) {
            helper.setVisible(R.id.iv_record_tuanzhang, true);
        } else {
            helper.setVisible(R.id.iv_record_tuanzhang, false);
        }
        // With two or more members, members 0 and 1 fill both portrait slots. With exactly one
        // member, the first slot is filled and the second cleared, so a recycled row shows no old
        // portrait. Only member 0's ISLEADER decides the leader label, and an empty list changes
        // neither the portraits nor the label.
        if (item.getMEMBERLIST().size() >= 2) {
            utils.display(((ImageView) helper.getView(R.id.iv_group_record_people)), ((LoglistBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) item
                    .getMEMBERLIST().get(0)).getMEMBERPORTRAIT());
            utils.display(((ImageView) helper.getView(R.id.iv_group_record_people1)), ((LoglistBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) item
                    .getMEMBERLIST().get(1)).getMEMBERPORTRAIT());
            if (((LoglistBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) item
                    .getMEMBERLIST().get(0)).getISLEADER() == 1) {
                helper.setVisible(R.id.tv_record_leader, true);
            } else {
                helper.setVisible(R.id.tv_record_leader, false);
            }
        } else if (item.getMEMBERLIST().size() == 1) {
            utils.display(((ImageView) helper.getView(R.id.iv_group_record_people)), ((LoglistBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) item
                    .getMEMBERLIST().get(0)).getMEMBERPORTRAIT());
            ((ImageView) helper.getView(R.id.iv_group_record_people1)).setImageDrawable(null);
            if (((LoglistBean.DATABean.GROUPONLISTBean.MEMBERLISTBean) item
                    .getMEMBERLIST().get(0)).getISLEADER() == 1) {
                helper.setVisible(R.id.tv_record_leader, true);
            } else {
                helper.setVisible(R.id.tv_record_leader, false);
            }
        }
        //0拼团中  1拼团失败  2拼团成功

        if (item.getISSUCCESS() == 0) {
            helper.setText(R.id.tv_record_state, "拼团中");
            helper.setVisible(R.id.tv_record_time, true)
                    .setVisible(R.id.RushBuyCountDownTimerView, true)
                    .setBackgroundRes(R.id.tv_group_record_invitation, R.drawable.item_group_record_read)
                    .setTextColor(R.id.tv_group_record_invitation, Color.parseColor("#FFFFFF"))
                    .setText(R.id.tv_group_record_invitation, "邀请好友");
            // The countdown runs only for unfinished in-progress records; otherwise the timer
            // views stay visible as set just above.
            if (item.getISFINISH() == 0) {
                SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
                // the remaining time is a duration, so format it without a local offset
                sdr.setTimeZone(TimeZone.getTimeZone("UTC"));
                long l = item.getENDTIMESTAMP() - System.currentTimeMillis();
                // A deadline at or before now hides the countdown instead of starting it.
                if (l <= 0L) {
                    helper.setVisible(R.id.tv_record_time, false)
                            .setVisible(R.id.RushBuyCountDownTimerView, false);
                } else {
                    helper.setVisible(R.id.tv_record_time, true)
                            .setVisible(R.id.RushBuyCountDownTimerView, true);
                    // l is formatted as a UTC clock time. For example 5,025,000 ms gives
                    // "01:23:45", split into 1, 23, 45 for the timer. HH wraps past a day, so the
                    // hours are taken from l directly.
                    String time = sdr.format(new Date(l));
                    ((SnapCountDownTimerView) helper.getView(R.id.RushBuyCountDownTimerView)).setTime((int) (l / 3600000L), Integer.parseInt(time.substring(3, 5)), Integer.parseInt(time.substring(6, time.length())));
                    ((SnapCountDownTimerView) helper.getView(R.id.RushBuyCountDownTimerView)).start();
                }
            }
        } else if (item.getISSUCCESS() == 1) {
            // The failed state names how many members were still missing, for example RESTMEMBER 2
            // gives "未成团，还差2人". The button then gets a grey background and an ended label.
            helper.setText(R.id.tv_record_state, "未成团，还差" + item.getRESTMEMBER() + "人");
            helper.setVisible(R.id.tv_record_time, false)
                    .setVisible(R.id.RushBuyCountDownTimerView, false)
                    .setBackgroundRes(R.id.tv_group_record_invitation, R.drawable.item_group_record_grey)
                    .setTextColor(R.id.tv_group_record_invitation, Color.parseColor("#FFFFFF"))
                    .setText(R.id.tv_group_record_invitation, "已结束");
        } else {
            // Success shows the read-now button on the same background that the book adapters use
            // for unlocked books.
            helper.setText(R.id.tv_record_state, "拼团成功");
            helper.setVisible(R.id.tv_record_time, false)
                    .setVisible(R.id.RushBuyCountDownTimerView, false)
                    .setBackgroundRes(R.id.tv_group_record_invitation, R.drawable.fillet_nogroup)
                    .setTextColor(R.id.tv_group_record_invitation, Color.parseColor("#FF507E"))
                    .setText(R.id.tv_group_record_invitation, "立即阅读");
        }

    }

}
