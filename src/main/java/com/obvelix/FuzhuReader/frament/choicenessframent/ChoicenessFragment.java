/*
 * Builds the home screen's three-tab pager (featured, new books, group buy) and hands clicks,
 * login and device registration to ChoicenessPresenter. initViews must run first, because
 * ButterKnife binds the views that initData then wires up. initData reads the current user from
 * the local person table, may set calendar reminders and show the welfare dialog, and builds the
 * pager. It then starts the presenter's imei and unique registration calls when preferences say
 * they are still needed. The selected page index is kept in id, so that onResume can refresh the
 * group tab.
 */
package com.obvelix.FuzhuReader.frament.choicenessframent;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.dialog.WelfareDialog;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.frament.bookcity.discover.DiscoverFragment;
import com.obvelix.FuzhuReader.frament.bookcity.discover.NewBookFragment;
import com.obvelix.FuzhuReader.frament.bookcity.groupframent.GroupFrament;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;
import com.obvelix.FuzhuReader.utils.AtackViewPager;
import com.obvelix.FuzhuReader.utils.CalendarReminderUtils;
import com.obvelix.FuzhuReader.utils.SPUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChoicenessFragment extends BaseFragment implements ChoicenessModel.View {

    /**
     * Filled by ChoicenessFragment_ViewBinding when initViews calls ButterKnife.bind; they are
     * null again after unbind.
     */
    @BindView(R.id.ll_choiceness_bgd)
    LinearLayout ll_choiceness_bgd;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingScaleTabLayout mTabLayout;
    @BindView(R.id.rl_choicsearch)
    RelativeLayout rl_choicsearch;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    /**
     * These start as new instances, but initData swaps in any instances the child fragment manager
     * already holds.
     */
    private DiscoverFragment manFragment;
    private NewBookFragment newBookFragment;
    private GroupFrament groupFrament;
    private Unbinder unbinder;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    ChoicenessPresenter mPresenter;
    /**
     * Set at the start of initData; it is both the "now" for the gift bag date check and the value
     * stored as the last time the dialog was shown.
     */
    private long timeStamp = 0;
    /**
     * Index of the last selected page; it stays 0 until onPageSelected runs.
     */
    private int id = 0;
    /**
     * Set by getUID from the person table, or forced to "0" when the login flag is false.
     */
    private String UID, token;
    private Config config;
    /**
     * Preference file whose key below holds whether IMEI registration is still pending; a missing
     * key reads as true.
     */
    String FIRST_LOGIN_SP_NAME = "first_login_ap";

    String SP_WORD_IMEI_TIME = "imei";
    @Override
    public View initViews() {
        // The layout must be inflated and bound here before initData touches any bound view.
        View view = UIUtils.inflate(R.layout.frament_choiceness);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        timeStamp = System.currentTimeMillis();
        config = new Config(UIUtils.getContext());
        getUID();
        WelfareDialog mWelfareDialog = new WelfareDialog(getActivity(),getActivity());
        // The reminder and dialog block runs when no gift bag time is stored yet (0) or when
        // DateCompare returns 1 for now against the stored time.
        int isdate = UIUtils.DateCompare(timeStamp,preferences.getNewgiftbag(getContext()));
        if (preferences.getNewgiftbag(getContext()) == 0 || isdate == 1) {
                // When config.getSign() is true, the same title is passed to deleteCalendarEvent
                // first and then seven events are added, with i from 0 to 6 given to
                // getMillisNextEarlyMorning.
                if (config.getSign()) {
                    CalendarReminderUtils.deleteCalendarEvent(getActivity(), "【腐竹小说】叮！您的签到福利即将过期！快来领取！");
                    for (int i = 0; i < 7; i++) {
                        CalendarReminderUtils.addCalendarEvent(getActivity(), "【腐竹小说】叮！您的签到福利即将过期！快来领取！", "", "今天还没在腐竹小说签到哦，快来看看吧", CalendarReminderUtils.getMillisNextEarlyMorning(i), 0);
                    }
                }

                // Only a guest (UID "0") sees the dialog, and only then is the timestamp saved.
                // For a logged-in user the stored time does not change, so the check is made again
                // on the next run.
                if (UID.equals("0")) {
                    mWelfareDialog.show();
                    preferences.setNewgiftbag(getActivity(), timeStamp);
                }
            }
        WeakReference<ChoicenessFragment> mWeakReference = new WeakReference<>(this);
        // The presenter gets this fragment as its View so it can call setIsImei back after a
        // successful IMEI registration.
        mPresenter = new ChoicenessPresenter(mWeakReference.get(),getActivity());
        manFragment = new DiscoverFragment();
        newBookFragment = new NewBookFragment();
        groupFrament = new GroupFrament();
        // Reuse child fragments that are already attached, for example after state restore. The
        // fields then point at the instances the pager shows, so onPageSelected calls reach the
        // visible pages.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                manFragment = (DiscoverFragment) f;
            } else if (f instanceof NewBookFragment) {
                newBookFragment = (NewBookFragment) f;
            } else if (f instanceof GroupFrament) {
                groupFrament = (GroupFrament) f;
            }
        }
        // List order and title order must match the positions 0, 1 and 2 tested in onPageSelected.
        mFragmentList.add(manFragment);
        mFragmentList.add(newBookFragment);
        mFragmentList.add(groupFrament);
        mTitles.add("精选");
        mTitles.add("新书上架");
        mTitles.add("拼团");
        AtackViewPager atackViewPager = new AtackViewPager(getChildFragmentManager(),mFragmentList,mTitles);
        viewpager.setAdapter(atackViewPager);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(2); //左右两边各保留两个FRAMENT
        mTabLayout.setViewPager(viewpager);
        //搜索按钮
        rl_choicsearch.setOnClickListener(view -> {
            // Both buttons go to the same presenter method, which branches on the view id.
            mPresenter.onViewClick(view);
        });
        //签到
        rl_sign.setOnClickListener(view -> {
            mPresenter.onViewClick(view);
        });
        //发放福利
        mWelfareDialog.setSendListener( () -> {
            // The dialog's send action starts the presenter's login flow.
            mPresenter.login();
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved so that onResume knows whether the group tab is showing.
                id = position;
                if (position == 0) {
                    manFragment.elitebook();
                    ll_choiceness_bgd.setBackgroundResource(R.mipmap.home_bg_top);
                }else if (position == 1){
                    newBookFragment.elitebook();
                    ll_choiceness_bgd.setBackgroundResource(R.mipmap.home_bg_top);
                }
                else if (position == 2){
                    groupFrament.getmyhome();
                    // Only the group tab uses the group background; the other two tabs share
                    // home_bg_top.
                    ll_choiceness_bgd.setBackgroundResource(R.mipmap.home_bg_group);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        SPUtils spUtils = new SPUtils(getActivity(),FIRST_LOGIN_SP_NAME);
        boolean first = spUtils.getBoolean(SP_WORD_IMEI_TIME,true);
        // Registration runs while the pending flag is still true or while UIUtils reports an empty
        // IMEI; setIsImei clears the flag after success.
        if (first || UIUtils.getIMEI(getActivity()).equals("")){
            mPresenter.imei();
        }
        // Skipped once preferences hold "10", the value the presenter writes after a TRUE result,
        // and also skipped when there is no device token.
        if (!preferences.getIsunique(getActivity()).equals("10") && UIUtils.getdeviceToken(getActivity()).length() > 0) {
            mPresenter.unique();
        }
    }
    @Override
    public void setIsImei() {
        SPUtils spUtils = new SPUtils(getActivity(),FIRST_LOGIN_SP_NAME);
        spUtils.putBoolean(SP_WORD_IMEI_TIME,false);
    }
    private void getUID() {
        // Every row of person is read, so the last row's UID and Token win. The "" prefix turns a
        // null Token into the text "null".
        DatabaseHelper databaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from person",null);
        while (cursor.moveToNext()){
            UID =  cursor.getString(cursor.getColumnIndex("UID"));
            token =  ""+cursor.getString(cursor.getColumnIndex("Token"));
        }
        cursor.close();
        sqLiteDatabase.close();
        // A false login flag overrides whatever the table held, so a stored but logged-out user
        // counts as a guest.
        if (!preferences.getlogin(UIUtils.getContext(),"is_user_login_showed", false)){
            UID = "0";
            token = "0";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning while the group tab (index 2) is showing reloads its data through getmyhome.
        if (id == 2){
            groupFrament.getmyhome();
        }
    }
}
