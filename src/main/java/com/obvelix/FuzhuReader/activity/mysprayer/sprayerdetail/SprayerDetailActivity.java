/*
 * Shows one feedback sheet, chosen by the "sID" extra, together with its replies, and lets the
 * user send a reply or rate the service. A header view shows the sheet's author, time and text,
 * the adapter rows show the replies, and a footer holds the two rating buttons. All three actions
 * go to SprayerDetailPresenter, which disables the buttons through setClickable while a request
 * runs and passes the loaded sheet to notifyRightDataSetChanged. A successful reply reloads the
 * sheet, and a successful rating closes the screen.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayerdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.adapter.SprayerDetailAdapter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.SprayerDetailBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SprayerDetailActivity extends BaseActivity implements SprayerDetailModel.View {
    @BindView(R.id.lv_sprayer_detail)
    RecyclerView lv_sprayer_detail;
    @BindView(R.id.rl_sprayer_detail)
    RelativeLayout rl_sprayer_detail;
    @BindView(R.id.et_sprayer_detail)
    EditText et_sprayer_detail;
    @BindView(R.id.tv_sprayer_detail_send)
    TextView tv_sprayer_detail_send;

    /**
     * Header and footer views are not bound by ButterKnife; initDate finds them after inflating,
     * so they stay null until then.
     */
    private ImageView sprayer_detail_head_icon;
    private TextView tv_detail_head_name,tv_detail_head_time,tv_detail_head_context,tv_detail_head_huifu;
    private LinearLayout ll_sprayer_detail_foot;
    private TextView sprayer_detail_foot_no,sprayer_detail_foot_yes;
    
    private SprayerDetailPresenter mPresenter;
    /**
     * Reply list shared with the adapter and refilled in place on each load.
     */
    private List<SprayerDetailBean.REPLYLISTBean> sheetlistBean;
    SprayerDetailAdapter mAdapter;

    private String sid ="0";
    private Intent mIntent = new Intent();
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar(
                "工单详情", v -> finish());
        WeakReference<SprayerDetailModel.View> mView = new WeakReference<>(this);
        // get() returns this at once, so the presenter holds the activity directly as its view.
        mPresenter = new SprayerDetailPresenter(mView.get(),this);
        mIntent = getIntent();
        // Prefixing with "" turns a missing extra into the text "null" rather than a null
        // reference.
        sid = ""+mIntent.getStringExtra("sID");

        // Created here so that initDate can build the adapter around it.
        sheetlistBean = new ArrayList<>();


    }

    @Override
    protected void initDate() {
        mAdapter = new SprayerDetailAdapter(R.layout.item_sprayer_detail, sheetlistBean);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        lv_sprayer_detail.setLayoutManager(layoutManager);
        lv_sprayer_detail.setAdapter(mAdapter);


        View headView = UIUtils.inflate(R.layout.head_sprayer_detail);
        sprayer_detail_head_icon = headView.findViewById(R.id.sprayer_detail_head_icon);
        tv_detail_head_name = headView.findViewById(R.id.tv_detail_head_name);
        tv_detail_head_time = headView.findViewById(R.id.tv_detail_head_time);
        tv_detail_head_context = headView.findViewById(R.id.tv_detail_head_context);
        tv_detail_head_huifu = headView.findViewById(R.id.tv_detail_head_huifu);
        // Header and footer sit outside the reply list, so clearing and refilling the replies
        // leaves them in place.
        mAdapter.addHeaderView(headView);

        View footView = UIUtils.inflate(R.layout.foot_sprayer_detail);
        ll_sprayer_detail_foot = footView.findViewById(R.id.ll_sprayer_detail_foot);
        sprayer_detail_foot_no = footView.findViewById(R.id.sprayer_detail_foot_no);
        sprayer_detail_foot_yes = footView.findViewById(R.id.sprayer_detail_foot_yes);
        mAdapter.addFooterView(footView);



        // The text is read at click time, and the presenter drops an empty reply without sending
        // it.
        tv_sprayer_detail_send.setOnClickListener(v -> mPresenter.replySheet(sid,et_sprayer_detail.getText().toString()));

        // The second argument is passed through as the rating kind, "badSevice" here and
        // "goodSevice" below.
        sprayer_detail_foot_no.setOnClickListener(v -> mPresenter.showSevice(sid,"badSevice"));

        sprayer_detail_foot_yes.setOnClickListener(v -> mPresenter.showSevice(sid,"goodSevice"));
        // The load starts only after the header and footer fields are set, because its callback
        // writes into them.
        mPresenter.showSheet(sid);
    }

    @Override
    public void notifyRightDataSetChanged(SprayerDetailBean sheetlistBean) {
        // Only the first SHEETINFO entry is used; parseInt throws when its UID is not a whole
        // number.
        int uid = Integer.parseInt(sheetlistBean.getSHEETINFO().get(0).getUID());

        // The image path is built from the author id: uid 123456 gives the folder 123456/10000 =
        // 12 by integer division, then the file 123456_100.gif.
        utils.display(sprayer_detail_head_icon,"http://pic.reader.example/pic/portrait/"+uid/10000+"/"+uid+"_100.gif");
        tv_detail_head_name.setText(sheetlistBean.getSHEETINFO().get(0).getUNAME());
        // Keeps characters 5 to 18 of the post time; a string shorter than 19 characters throws
        // here.
        tv_detail_head_time.setText(sheetlistBean.getSHEETINFO().get(0).getPOSTTIME().substring(5,19));
        tv_detail_head_context.setText(sheetlistBean.getSHEETINFO().get(0).getSDESC());
        // The header's reply label shows only when at least one reply exists.
        if (sheetlistBean.getREPLYLIST().size()==0){
            tv_detail_head_huifu.setVisibility(View.GONE);
        }else {
            tv_detail_head_huifu.setVisibility(View.VISIBLE);
        }
        // state "50": sheet is closed, no more replies or ratings
        if (sheetlistBean.getSHEETINFO().get(0).getSSTATE().equals("50")){
            rl_sprayer_detail.setVisibility(View.GONE);
            ll_sprayer_detail_foot.setVisibility(View.GONE);
        }else {
            rl_sprayer_detail.setVisibility(View.VISIBLE);
            ll_sprayer_detail_foot.setVisibility(View.VISIBLE);
        }


        // Replaces rather than appends, since each load brings the full reply list.
        this.sheetlistBean.clear();
        this.sheetlistBean.addAll(sheetlistBean.getREPLYLIST());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClickable(boolean isClickable) {
        tv_sprayer_detail_send.setClickable(isClickable);
        sprayer_detail_foot_no.setClickable(isClickable);
        sprayer_detail_foot_yes.setClickable(isClickable);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_sprayer_detail;
    }
}
