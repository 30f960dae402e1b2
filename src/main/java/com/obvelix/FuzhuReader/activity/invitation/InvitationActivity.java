/*
 * Invite-friends screen. initDate creates an InvitationlPresenter with this activity as its view,
 * asks it for the invite statistics and the invite code, and hands taps on the share image to it.
 * The presenter calls refresh() with a successful statistics response, which fills the friend and
 * member counters.
 */
package com.obvelix.FuzhuReader.activity.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.bean.InviteInfoBean;

import java.lang.ref.WeakReference;

public class InvitationActivity extends BaseActivity implements InvitationlModel.View {
    @BindView(R.id.tv_friend_number)
    TextView tv_friend_number;
    @BindView(R.id.tv_member_number)
    TextView tv_member_number;
    @BindView(R.id.splash_login)
    ImageView splash_login;
    InvitationlPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("邀请好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        WeakReference<InvitationlModel.View> weakReference = new WeakReference<InvitationlModel.View>((InvitationlModel.View) this);
        mPresenter = new InvitationlPresenter(weakReference.get(),this);
        mPresenter.inviteInfo();
        mPresenter.inviteCode();
        // A tap before the invite code has arrived does nothing, because the presenter checks for
        // a stored code first.
        splash_login.setOnClickListener(v -> {
            mPresenter.onViewClick(v);
        });
    }


    @Override
    public void refresh(InviteInfoBean bean) {
        // Both values come straight from the response's DATA object. The presenter calls this only
        // for RETCODE 200.
        tv_friend_number.setText(bean.getDATA().getINVITENUM());
        tv_member_number.setText(bean.getDATA().getMEMBERDAYNUM());
    }


}
