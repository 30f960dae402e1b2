/*
 * Shows the account page: a header layout of profile fields and menu entries, placed in a ListView
 * whose only content is that header. initData sends every entry's click to the presenter's
 * onViewClick and the welfare dialog's send action to freshGitt. showHeadView is the presenter's
 * callback and renders either logged-out defaults or the member data in myInfoBean. It also loads
 * the avatar and opens the welfare dialog when FRESHGIFT is "0". TOKEN forwards to the presenter's
 * addDayRead.
 */
package com.obvelix.FuzhuReader.frament.myframent;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lidroid.xutils.BitmapUtils;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.bean.myInfoBean;
import com.obvelix.FuzhuReader.dialog.WelfareClaimDialog;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.lang.ref.WeakReference;

/**
 * 我自己
 */
public class MyFrament extends BaseFragment implements MyFramentModel.View {

    @BindView(R.id.lv_frament_my)
    ListView lv_frament_my;
    private Unbinder unbinder;

    private LinearLayout ll_my_invitaion,ll_my_read_hist,ll_my_readprefe,ll_my_help,ll_my_signin,ll_myincome,ll_friend,ll_about,ll_shopping,
                        ll_contact,ll_provision;
    private RelativeLayout rl_my_home_login;
    private ImageView iv_my_set,iv_nomember,iv_my_member;
    private TextView tv_my_login,tx_username,tv_my_member,tv_my_soybean,tv_my_readtime,tv_member;

    private DatabaseHelper dbHelper;
    private MyFramentPresenter mPresenter;

    /**
     * UID and Member start at "0", the same marker showHeadView writes back when the login flag is
     * off.
     */
    private String UID = "0", Token,UName,Member="0";

    /**
     * Loads the avatar from its URL into iv_nomember; it is built with the application context
     * when the fragment is constructed.
     */
    private BitmapUtils utils = new BitmapUtils(UIUtils.getContext());

    private WelfareClaimDialog welfareClaimDialog;

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_my);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        WeakReference<MyFrament> rf = new WeakReference<>(this);
        mPresenter = new MyFramentPresenter(rf.get(),getActivity());

        dbHelper = new DatabaseHelper(UIUtils.getContext());

        // Created once in initData and reused; showHeadView only calls show() on it.
        welfareClaimDialog=new WelfareClaimDialog(getActivity(),getActivity());

        View my_frament_head = UIUtils.inflate(R.layout.my_frament_head);
        rl_my_home_login = (RelativeLayout)my_frament_head.findViewById(R.id.rl_my_home_login);
        tv_my_login = (TextView)my_frament_head.findViewById(R.id.tv_my_login);
        tx_username = (TextView)my_frament_head.findViewById(R.id.tx_username);
        tv_my_member = (TextView)my_frament_head.findViewById(R.id.tv_my_member);
        tv_member =(TextView)my_frament_head.findViewById(R.id.tv_member);
        iv_nomember = (ImageView) my_frament_head.findViewById(R.id.iv_nomember);
        tv_my_soybean = (TextView)my_frament_head.findViewById(R.id.tv_my_soybean);
        iv_my_member = (ImageView)my_frament_head.findViewById(R.id.iv_my_member);
        tv_my_readtime = (TextView)my_frament_head.findViewById(R.id.tv_my_readtime);

        ll_my_invitaion = (LinearLayout) my_frament_head.findViewById(R.id.ll_my_invitaion);
        ll_my_read_hist = (LinearLayout) my_frament_head.findViewById(R.id.ll_my_read_hist);
        ll_my_readprefe = (LinearLayout) my_frament_head.findViewById(R.id.ll_my_readprefe);

        ll_myincome = (LinearLayout) my_frament_head.findViewById(R.id.ll_myincome);
        ll_my_help = (LinearLayout) my_frament_head.findViewById(R.id.ll_my_help);
        ll_my_signin = (LinearLayout) my_frament_head.findViewById(R.id.ll_my_signin);

        ll_friend = (LinearLayout) my_frament_head.findViewById(R.id.ll_friend);
        ll_about = (LinearLayout) my_frament_head.findViewById(R.id.ll_about);
        ll_shopping = (LinearLayout) my_frament_head.findViewById(R.id.ll_shopping);

        ll_contact = (LinearLayout) my_frament_head.findViewById(R.id.ll_contact);

        ll_provision = (LinearLayout) my_frament_head.findViewById(R.id.ll_provision);
        iv_my_set = (ImageView) my_frament_head.findViewById(R.id.iv_my_set);

        // The header is added before setAdapter, so the ListView wraps it and, with a null
        // adapter, shows it as the only row.
        lv_frament_my.addHeaderView(my_frament_head);
        lv_frament_my.setAdapter(null);

        iv_my_set.setOnClickListener(v->mPresenter.onViewClick(v));
        rl_my_home_login.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_my_invitaion.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_my_read_hist.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_my_readprefe.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_my_help.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_my_signin.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_myincome.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_friend.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_about.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_shopping.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_provision.setOnClickListener(v->mPresenter.onViewClick(v));
        ll_contact.setOnClickListener(v->mPresenter.onViewClick(v));
        tv_member.setOnClickListener(v->mPresenter.onViewClick(v));

        // Sending from the welfare dialog calls the presenter's freshGitt.
        welfareClaimDialog.setSendListener(() -> mPresenter.freshGitt());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound ListView field once the view is gone; lv_frament_my must not be used
        // after this.
        unbinder.unbind();
    }

    /**
     * Delegates to the presenter's addDayRead and does nothing else.
     */
    public void TOKEN() {
        mPresenter.addDayRead();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void showHeadView(myInfoBean mData) {
        // The preference flag decides the branch, not mData, so the logged-out branch never reads
        // mData and works even with a null bean.
        if(!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed",false))
        {
            //未登录
            UID="0";
            Token="0";
            UName="0";
            Member="0";

            tv_my_login.setVisibility(View.VISIBLE);
            tx_username.setVisibility(View.GONE);
            tv_my_member.setVisibility(View.GONE);
            iv_my_member.setVisibility(View.GONE);

            tv_my_soybean.setText("0");
            SpannableStringBuilder style;
            String battime;

            battime="0分钟";
            style=new SpannableStringBuilder(battime);
            // Only the first character, the "0", is enlarged to 24dp; the unit text keeps the
            // view's own size.
            style.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(24f)),0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_my_readtime.setText(style);

            // The GOOGLEPLAY channel never shows the membership button; other channels show it
            // with the open label.
            if(GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY"))
            {
                tv_member.setVisibility(View.GONE);
            }
            else
            {
                tv_member.setVisibility(View.VISIBLE);
                tv_member.setText("开通");
            }

            // When logged out, the avatar returns to the default icon in place of a loaded
            // portrait.
            iv_nomember.setImageResource(R.mipmap.head_icon_default);

        }
        else
        {
            tv_my_login.setVisibility(View.GONE);
            tx_username.setVisibility(View.VISIBLE);
            tv_my_member.setVisibility(View.VISIBLE);
            iv_my_member.setVisibility(View.VISIBLE);

            // These setText calls pass the bean's strings directly, so a null field shows as empty
            // text.
            tv_my_member.setText(mData.getDATA().getMEMBER());
            tx_username.setText(mData.getDATA().getUNAME());
            tv_my_soybean.setText(mData.getDATA().getRESTHUANGDOU());


            if(GlobalContends.PACKINGCHANNEL.equals("GOOGLEPLAY"))
            {
                tv_member.setVisibility(View.GONE);
            }
            else
            {
                tv_member.setVisibility(View.VISIBLE);
                // ISEXPIRED "0" gets the renew label, and any other value gets the open label.
                if (mData.getDATA().getISEXPIRED().equals("0")) {  //是否过期
                    tv_member.setText("续费");
                }else{
                    tv_member.setText("开通");
                }
            }

            String battime=mData.getDATA().getREADMINUTES();
            battime=battime+"分钟";
            SpannableStringBuilder  style=new SpannableStringBuilder(battime);
            // The span covers exactly the READMINUTES digits: "125" becomes "125分钟" with the first
            // three characters enlarged and the unit left at normal size.
            style.setSpan(new AbsoluteSizeSpan(UIUtils.dp2px(24f)),0,mData.getDATA().getREADMINUTES().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_my_readtime.setText(style);

            // UID is taken from the server data here, and a "0" UID gets no avatar load, so the
            // current image stays.
            UID=mData.getDATA().getUID();
            if(!UID.equals("0"))
            {
                // The folder is UID divided by 10000 in integer arithmetic, so UID 123456 loads
                // 123456_100.gif from folder 12. A non-numeric UID makes parseInt throw
                // NumberFormatException.
                String url = "http://pic.reader.example/pic/portrait/" + Integer.parseInt(UID) / 10000 + "/" + UID + "_100.gif";
                utils.display(iv_nomember, url);
            }

            // FRESHGIFT "0" opens the welfare dialog on every showHeadView call that receives it.
            if(mData.getDATA().getFRESHGIFT().equals("0"))
            {
                welfareClaimDialog.show();
            }
        }
    }

}
