/*
 * Builds a friend-management screen with a white status bar, a title bar whose back action closes
 * the screen, two swipeable tabs and two count labels in the header. BaseActivity's hooks drive
 * it: initView sets up the bars and a presenter, initDate then creates the tab pages and links
 * them to the tab strip, and getLayout supplies the layout whose views the binding class fills in.
 */
package com.obvelix.FuzhuReader.activity.friendmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.frament.invitationsuccessful.InvitationSuccessfulFrament;
import com.obvelix.FuzhuReader.frament.inviting.InvitingFrament;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;
import com.obvelix.FuzhuReader.utils.AtackViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FriendmanagementActivity extends BaseActivity implements FriendmanagementModel.View {

    /**
     * Fragments and tab titles are kept at matching indexes, so the adapter pairs entry 0 of one
     * list with entry 0 of the other.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private InvitationSuccessfulFrament  successfulFragment;
    private InvitingFrament  invitingFragment;

    @BindView(R.id.tab_layout)
    SlidingScaleTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_friend_number)
    TextView tv_friend_number;

    @BindView(R.id.tv_member_number)
    TextView tv_member_number;

    FriendmanagementPresenter mPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setTitleBar("好友管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter receives this activity both as its view contract and as its Activity.
        WeakReference<FriendmanagementModel.View> weakReference = new  WeakReference<>(this);
        mPresenter = new FriendmanagementPresenter(weakReference.get(), this);
    }

    @Override
    protected void initDate() {

        successfulFragment=new InvitationSuccessfulFrament();
        invitingFragment= new InvitingFrament();

        // Add order fixes tab positions: index 0 is the successful-invitation page and index 1 the
        // invitation-record page.
        mFragmentList.add(successfulFragment);
        mFragmentList.add(invitingFragment);
        mTitles.add("邀请成功");
        mTitles.add("邀请记录");

        AtackViewPager pagerAdapter = new AtackViewPager(getSupportFragmentManager(), mFragmentList, mTitles);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps pages up to two positions away alive, and with only two pages neither
        // fragment is torn down on a swipe.
        viewpager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    /**
     * Writes the two header counts exactly as given, with no formatting, so callers pass
     * ready-to-show text.
     */
    public void setFriend(String friend, String member) {
        tv_friend_number.setText(friend);
        tv_member_number.setText(member);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_management;
    }
}
