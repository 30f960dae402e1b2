/*
 * Drives the membership purchase screen. It shows a three-column grid of purchasable items, a
 * WeChat/Alipay payment toggle, the membership expiry date, and a header that differs for expired
 * and active members. initDate creates the presenter and an adapter that shares mList. onResume
 * asks the presenter for the item list, and the presenter answers through refresh and
 * showHeadView. Navigation clicks are handed to presenter.onViewClick. The purchase button sends
 * the single checked item to aliFuzhu or wxFuzhu according to payment.
 */
package com.obvelix.FuzhuReader.activity.member.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.MemberAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.OrderFuzhuBean;
import com.obvelix.FuzhuReader.bean.myInfoBean;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberActivity extends BaseActivity implements MemberModel.View {

    @BindView(R.id.member_black)
    ImageView member_black;
    @BindView(R.id.tv_member_detail)
    TextView tv_member_detail;
    @BindView(R.id.ll_member_privilege)
    LinearLayout ll_member_privilege;
    @BindView(R.id.rc_member)
    RecyclerView rc_member;
    @BindView(R.id.tv_perpoprovision)
    TextView tv_perpoprovision;
    @BindView(R.id.iv_bg_vx)
    ImageView iv_bg_vx;
    @BindView(R.id.iv_bg_zfb)
    ImageView iv_bg_zfb;
    @BindView(R.id.rl_wx)
    RelativeLayout rl_wx;
    @BindView(R.id.rl_zfb)
    RelativeLayout rl_zfb;
    @BindView(R.id.tv_member_opening)
    TextView tv_member_opening;
    @BindView(R.id.ll_member_noopen)
    LinearLayout ll_member_noopen;
    @BindView(R.id.tv_member_noopen)
    TextView tv_member_noopen;
    @BindView(R.id.iv_nomember)
    CircleImageView iv_nomember;
    @BindView(R.id.tx_username)
    TextView tx_username;
    @BindView(R.id.ll_member_open)
    LinearLayout ll_member_open;
    @BindView(R.id.rl_member_open)
    RelativeLayout rl_member_open;
    @BindView(R.id.iv_opened_nomember)
    CircleImageView iv_opened_nomember;
    @BindView(R.id.tx_opened_username)
    TextView tx_opened_username;
    @BindView(R.id.tv_member_data)
    TextView tv_member_data;

    /**
     * Created in initDate. onResume calls it, so initDate must have run before the first resume.
     */
    MemberPresenter mPresenter;
    private MemberAdapter mAdapter;
    /**
     * The same list instance is held by mAdapter. refresh clears and refills it rather than
     * replacing it, so the adapter keeps seeing the current items.
     */
    private List<OrderFuzhuBean.DATABean.ITEMLISTBEAN> mList;

    /**
     * Created during field initialisation with the context from UIUtils. It loads the avatar URLs
     * in showHeadView.
     */
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());
    /**
     * Payment choice read by the purchase button: 1 calls aliFuzhu, and any other value (starting
     * at 0) calls wxFuzhu.
     */
    private int payment = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.greyF9);
    }

    /**
     * When 0, onResume reloads the item list. The detail link, the provision link and the Alipay
     * path set it to 1, so coming back does not reload. Only the WeChat path sets it back to 0.
     */
    private int Refresh = 0;

    @Override
    protected void onResume() {
        super.onResume();
        if (Refresh == 0) {
            mPresenter.orderFuzhu();
        }
    }

    @Override
    protected void initDate() {
        mPresenter = new MemberPresenter(this, this);

        mList = new ArrayList<>();
        mAdapter = new MemberAdapter(R.layout.item_member, mList);

        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        rc_member.setLayoutManager(layoutManager);
        rc_member.setAdapter(mAdapter);
        member_black.setOnClickListener(view -> {
            mPresenter.onViewClick(view);
        });

        tv_member_detail.setOnClickListener(view -> {
            Refresh = 1;
            mPresenter.onViewClick(view);
        });

        ll_member_privilege.setOnClickListener(view -> {
            mPresenter.onViewClick(view);
        });

        tv_perpoprovision.setOnClickListener(view -> {
            Refresh = 1;
            mPresenter.onViewClick(view);
        });

        rl_wx.setOnClickListener(view -> {
            // Selecting WeChat sets payment to 0 and swaps the two check icons. The Alipay handler
            // below does the opposite.
            payment = 0;
            iv_bg_vx.setBackgroundResource(R.mipmap.bookshelf_icon_check);
            iv_bg_zfb.setBackgroundResource(R.mipmap.bookshelf_icon_unchecked);
        });

        rl_zfb.setOnClickListener(view -> {
            payment = 1;
            iv_bg_vx.setBackgroundResource(R.mipmap.bookshelf_icon_unchecked);
            iv_bg_zfb.setBackgroundResource(R.mipmap.bookshelf_icon_check);
        });

        // Keeps at most one item checked. Tapping an unchecked item clears every ISCHECKED flag,
        // then sets the tapped one; tapping the already-checked item changes nothing.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (mList.get(i).getISCHECKED() != 1) {
                for (int j = 0; j < mList.size(); j++) {
                    mList.get(j).setISCHECKED(0);
                }

                mList.get(i).setISCHECKED(1);
                // A full refresh is used because any other item may have just lost its check.
                mAdapter.notifyDataSetChanged();
            }
        });


        // Scans for the first checked item. If none is checked, the loop ends without calling the
        // presenter.
        tv_member_opening.setOnClickListener(v -> {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getISCHECKED() == 1) {
                    if (payment == 1) {
                        // Alipay path: sets Refresh to 1 so the next resume does not reload the
                        // list.
                        Refresh = 1;
                        mPresenter.aliFuzhu(mList.get(i).getITEMID(), mList.get(i).getITEMNAME());
                    } else {
                        Refresh = 0;
                        mPresenter.wxFuzhu(mList.get(i).getITEMID(), mList.get(i).getITEMNAME());
                    }
                    // Stops after one item, so only a single order request is sent per click.
                    break;
                }
            }
        });
    }

    @Override
    public void refresh(OrderFuzhuBean orderFuzhuBean) {
        // Replaces the contents in place, keeping the list shared with mAdapter.
        mList.clear();
        mList.addAll(orderFuzhuBean.getDATA().getITEMLIST());
        mAdapter.notifyDataSetChanged();
        // Expects a digit string of at least eight characters: the first four go to year, the next
        // two to month, and everything from index 6 onward to day. parseInt drops leading zeros,
        // so a month of "07" prints as 7. Shorter strings leave the date text unchanged, and
        // non-digit characters would throw NumberFormatException.
        if (orderFuzhuBean.getDATA().getEXPIREDATE().length() >= 8) {
            String date = orderFuzhuBean.getDATA().getEXPIREDATE();
            int year = Integer.parseInt(date.substring(0, 4));
            int month = Integer.parseInt(date.substring(4, 6));
            int day = Integer.parseInt(date.substring(6, date.length()));
            tv_member_data.setText(year + "年" + month + "月"+ day+"日到期");
        }
    }

    @Override
    public void showHeadView(myInfoBean myInfoBean) {
        // ISEXPIRED "0" shows the active layout with a renew label. Any other value shows the
        // not-yet-member layout with an open label. Each branch fills its own avatar and name
        // views and hides the other set.
        if (myInfoBean.getDATA().getISEXPIRED().equals("0")) {
            tv_member_opening.setText("立即续费");
            ll_member_open.setVisibility(View.VISIBLE);
            rl_member_open.setVisibility(View.VISIBLE);
            ll_member_noopen.setVisibility(View.GONE);
            tv_member_noopen.setVisibility(View.GONE);
            // Loads the portrait URL into the active-state avatar through BitmapUtils.
            utils.display(iv_opened_nomember, myInfoBean.getDATA().getPORTAITURL());
            tx_opened_username.setText(myInfoBean.getDATA().getUNAME());
        } else {
            tv_member_opening.setText("立即开通");
            ll_member_noopen.setVisibility(View.VISIBLE);
            tv_member_noopen.setVisibility(View.VISIBLE);
            ll_member_open.setVisibility(View.GONE);
            rl_member_open.setVisibility(View.GONE);
            utils.display(iv_nomember, myInfoBean.getDATA().getPORTAITURL());
            tx_username.setText(myInfoBean.getDATA().getUNAME());
        }
    }
}
