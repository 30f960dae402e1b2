/*
 * Shows one group buy in detail: book cover, title, author, rating, members, a countdown and an
 * action button whose label depends on state. initView reads the group id from the launching
 * intent and creates a presenter. initDate asks the presenter to load that id and sends clicks to
 * it. detail is the view callback that receives the loaded bean, fills the views and picks one of
 * three panels from ISSUCCESS.
 */
package com.obvelix.FuzhuReader.activity.group.groupdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.DeatilBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.CircleImageView;
import com.obvelix.FuzhuReader.view.SnapUpCountDownTimerView;

import java.lang.ref.WeakReference;

public class GroupDetailActivity extends BaseActivity implements GroupDetailModel.View{
    private GroupDetailPresenter mPresenter;
    /**
     * Replaced by the launching intent in initView.
     */
    private Intent mIntent = new Intent();
    /**
     * Loads member portraits into the two avatar views in detail.
     */
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());
    /**
     * Stays empty until initView reads the "goID" extra, and becomes null if the intent lacks that
     * extra.
     */
    private String goID = "";

    private DeatilBean mDeatilBean;

    @BindView(R.id.ll_group_detail_back)
    LinearLayout ll_group_detail_back;

    @BindView(R.id.book_icon)
    ImageView book_icon;

    @BindView(R.id.book_name)
    TextView book_name;

    @BindView(R.id.book_author)
    TextView book_author;

    @BindView(R.id.rb_search_score)
    RatingBar rb_search_score;

    @BindView(R.id.tv_group_people)
    TextView tv_group_people;

    @BindView(R.id.RushBuyCountDownTimerView)
    SnapUpCountDownTimerView rushBuyCountDownTimerView;

    @BindView(R.id.tv_detail_time)
    TextView tv_detail_time;

    @BindView(R.id.tv_group_share)
    TextView tv_group_share;

    @BindView(R.id.group_book_detail)
    TextView group_book_detail;

    @BindView(R.id.ll_group_detail_conduct)
    LinearLayout ll_group_detail_conduct;

    @BindView(R.id.ll_group_detail_fail)
    LinearLayout ll_group_detail_fail;

    @BindView(R.id.ll_group_detail_success)
    LinearLayout ll_group_detail_success;

    @BindView(R.id.iv_group_nomember)
    CircleImageView iv_group_nomember;

    @BindView(R.id.iv_group_nomember1)
    CircleImageView iv_group_nomember1;
    @BindView(R.id.tv_team_leader)
    TextView tv_team_leader;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranslucent();

        mIntent =getIntent();
        goID = mIntent.getStringExtra("goID");

        WeakReference<GroupDetailModel.View> weakReference = new  WeakReference<>(this);
        mPresenter = new GroupDetailPresenter(weakReference.get(), this);
    }

    @Override
    protected void initDate() {
        mPresenter.detail(goID);
        ll_group_detail_back.setOnClickListener(v -> mPresenter.onViewClick(v));
        // The share button passes its current label as the share type, and detail sets that label
        // from the group's state.
        tv_group_share.setOnClickListener(v -> mPresenter.share(tv_group_share.getText().toString().trim()));
        group_book_detail.setOnClickListener( v -> mPresenter.onViewClick(v));
    }

    @Override
    public void detail(DeatilBean detailBean) {
        mDeatilBean = detailBean;
        // A cover that is loading or fails to load shows the same placeholder drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.cover_120)
                .error(R.drawable.cover_120);
        Glide.with(UIUtils.getContext()).load(mDeatilBean.getDATA().getGROUPONINFO().getCOVERURL()).apply(options).into(book_icon);

        book_name.setText(mDeatilBean.getDATA().getGROUPONINFO().getKEYNAME());
        // POINTS is halved to set the rating bar, so 8 points show as 4.
        rb_search_score.setRating((mDeatilBean.getDATA().getGROUPONINFO().getPOINTS()/2));
        book_author.setText(mDeatilBean.getDATA().getGROUPONINFO().getAUTHORNAME());

        // ISSUCCESS 0 shows the conduct panel, 1 the fail panel and 2 the success panel. Any other
        // value leaves panel visibility as the layout set it.
        if (mDeatilBean.getDATA().getGROUPONINFO().getISSUCCESS() == 0){
            ll_group_detail_conduct.setVisibility(View.VISIBLE);
            ll_group_detail_fail.setVisibility(View.GONE);
            ll_group_detail_success.setVisibility(View.GONE);

            // Remaining member count followed by the 人 suffix, so 3 shows as "3人".
            tv_group_people.setText(mDeatilBean.getDATA().getGROUPONINFO().getRESTMEMBER()+"人");
            // The countdown and the "邀请书友参团" label are set only when ISFINISH is 0. Otherwise the
            // button keeps its earlier text.
            if(mDeatilBean.getDATA().getGROUPONINFO().getISFINISH() == 0){
                // Milliseconds left until ENDTIMESTAMP. For example, 43,710,000 ms is 12:08:30.
                long Countdown = mDeatilBean.getDATA().getGROUPONINFO().getENDTIMESTAMP() - System.currentTimeMillis();
                // A deadline that has passed, or is exactly now, hides the timer and its caption
                // instead of starting at zero or at a negative time.
                if(Countdown <= 0){
                    rushBuyCountDownTimerView.setVisibility(View.INVISIBLE);
                    tv_detail_time.setVisibility(View.INVISIBLE);
                }else{
                    rushBuyCountDownTimerView.setVisibility(View.VISIBLE);
                    tv_detail_time.setVisibility(View.VISIBLE);
                    // Passes the remaining time as total hours, minutes and seconds, so whole
                    // days are counted as hours.
                    rushBuyCountDownTimerView.setTime((int) (Countdown / 3600000L), (int) (Countdown / 60000L % 60), (int) (Countdown / 1000L % 60));
                    rushBuyCountDownTimerView.start();
                }
                tv_group_share.setText("邀请书友参团");
            }

        }else if(mDeatilBean.getDATA().getGROUPONINFO().getISSUCCESS() == 1){
            // Only the fail panel shows, and the button label becomes "重新开团".
            ll_group_detail_conduct.setVisibility(View.GONE);
            ll_group_detail_fail.setVisibility(View.VISIBLE);
            ll_group_detail_success.setVisibility(View.GONE);
            tv_group_share.setText("重新开团");
        }else if(mDeatilBean.getDATA().getGROUPONINFO().getISSUCCESS() == 2){
            // Only the success panel shows, and the button label becomes "立即阅读".
            ll_group_detail_conduct.setVisibility(View.GONE);
            ll_group_detail_fail.setVisibility(View.GONE);
            ll_group_detail_success.setVisibility(View.VISIBLE);
            tv_group_share.setText("立即阅读");
        }

        // With two or more members, the first two fill the two avatars, and only entry 0's
        // ISLEADER decides whether the leader badge shows. With one member, only the first avatar
        // is filled. An empty list changes neither the avatars nor the badge.
        if (mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().size()>=2) {
            utils.display(iv_group_nomember, mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().get(0).getMEMBERPORTRAIT());
            utils.display(iv_group_nomember1, mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().get(1).getMEMBERPORTRAIT());
            if(mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().get(0).getISLEADER()==1){
                tv_team_leader.setVisibility(View.VISIBLE);
            }else{
                tv_team_leader.setVisibility(View.GONE);
            }
        }else if(mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().size()==1){
            utils.display(iv_group_nomember, mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().get(0).getMEMBERPORTRAIT());
            if(mDeatilBean.getDATA().getGROUPONINFO().getMEMBERLIST().get(0).getISLEADER()==1){
                tv_team_leader.setVisibility(View.VISIBLE);
            }else{
                tv_team_leader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_group_detail;
    }
}
