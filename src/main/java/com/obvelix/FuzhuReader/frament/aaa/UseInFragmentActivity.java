/*
 * Hosts the app's five main tabs in a pager and keeps a custom bottom bar in step with it. A tab
 * is tracked as a 1-based id. Clicks, onResume and setFrament all lead into initFragment, which
 * greys every tab, highlights the chosen one, moves the pager to id minus one and asks the
 * matching fragment to refresh. Tab icons come from the first cached PicUrlCache row when one
 * exists, otherwise from local drawables. The activity also shows or hides a sign-in tip from
 * stored preferences, starts an update check and needs two back presses to exit.
 */
package com.obvelix.FuzhuReader.frament.aaa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionHelper;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionInterface;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.PicUrlCache;
import com.obvelix.FuzhuReader.UpVersion.CustomUpdateParser;
import com.obvelix.FuzhuReader.UpVersion.CustomUpdatePrompter;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.frament.choicenessframent.ChoicenessFragment;
import com.obvelix.FuzhuReader.frament.classify.ClassifyFrament;
import com.obvelix.FuzhuReader.frament.myframent.MyFrament;
import com.obvelix.FuzhuReader.frament.rackframent.RackNewFragment;
import com.obvelix.FuzhuReader.frament.signframent.SignFrament;
import com.obvelix.FuzhuReader.global.MainActivityState;
import com.obvelix.FuzhuReader.utils.Aly;
import com.obvelix.FuzhuReader.utils.GlideUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.CustomViewPager;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class UseInFragmentActivity extends BaseActivity implements View.OnClickListener, PermissionInterface {

    @BindView(R.id.vp_home)
    CustomViewPager mVpHome;
    @BindView(R.id.ll_rack)
    LinearLayout ll_rack;
    @BindView(R.id.ll_stack)
    LinearLayout ll_stack;
    @BindView(R.id.rl_welfare)
    RelativeLayout rl_welfare;
    @BindView(R.id.ll_discover)
    LinearLayout ll_discover;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.iv_rack)
    ImageView iv_rack;
    @BindView(R.id.iv_stack)
    ImageView iv_stack;
    @BindView(R.id.iv_welfare)
    ImageView iv_welfare;
    @BindView(R.id.iv_discover)
    ImageView iv_discover;
    @BindView(R.id.iv_my)
    ImageView iv_my;
    @BindView(R.id.tv_rack)
    TextView tv_rack;
    @BindView(R.id.tv_stack)
    TextView tv_stack;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.tv_discover)
    TextView tv_discover;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.tv_sign_tip)
    TextView tv_sign_tip;


    /**
     * Moment of the latest sign-tip check in milliseconds, rewritten in both initView and
     * onResume.
     */
    private long timeStamp;

    private RackNewFragment rackFragment;
    private ChoicenessFragment stackFragment;
    private SignFrament signFragment;
    private ClassifyFrament classifyFrament;
    private MyFrament myFragment;
    /**
     * Pager pages in tab order; index i is shown for tab id i+1, so the order of the adds in
     * initView must match the ids used by the bar.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Only setStatusBar assigns this, to true; once set, pages 0 and 3 re-pad their fragment view
     * for the status bar when selected.
     */
    private boolean isFullScreen = false;

    private PermissionHelper mPermissionHelper;

    /**
     * Current tab, 1 to 5; it starts at 2, so the second tab is shown first. The click handlers
     * compare against it to ignore a tap on the tab that is already selected.
     */
    private int id = 2;
    //标记返回键是否被点击过
    private long exitTime = 0;// 判断用户是否点击了两次退出
    private Intent mIntent = new Intent();

    /**
     * Loaded once in initView from LitePal. Only element 0 is read, and it supplies the remote
     * URLs for the normal and selected icons of every tab except welfare.
     */
    private List<PicUrlCache> mPicUrlCaches;
    private Aly aly;

    /**
     * Both are filled by getUID; onResume compares UID with "0" to skip the sign-info refresh for
     * a logged-out user.
     */
    private String token;
    private String UID;


    @Override
    protected int getLayout() {
        return R.layout.activity_use_in_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBar();

        ButterKnife.bind(this);

        rackFragment = new RackNewFragment();
        stackFragment = new ChoicenessFragment();
        signFragment = new SignFrament();
        classifyFrament = new ClassifyFrament();
        myFragment = new MyFrament();
        // After the activity is recreated, the fragment manager already holds restored tab
        // fragments. Swapping them in for the fresh instances keeps the list, and the calls made
        // through these fields, pointing at the fragments actually on screen.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof RackNewFragment) {
                rackFragment = (RackNewFragment) f;
            } else if (f instanceof ChoicenessFragment) {
                stackFragment = (ChoicenessFragment) f;
            } else if (f instanceof SignFrament) {
                signFragment = (SignFrament) f;
            } else if (f instanceof ClassifyFrament) {
                classifyFrament = (ClassifyFrament) f;
            } else if (f instanceof MyFrament) {
                myFragment = (MyFrament) f;
            }
        }


        // The add order fixes the page index: rack 0, stack 1, sign 2, classify 3, my 4.
        mFragmentList.add(rackFragment);
        mFragmentList.add(stackFragment);
        mFragmentList.add(signFragment);
        mFragmentList.add(classifyFrament);
        mFragmentList.add(myFragment);
        mPicUrlCaches = LitePal.findAll(PicUrlCache.class);

        mVpHome.setScroll(false);
        // A limit of five covers the four pages beside the current one, so every tab fragment
        // keeps its view while another tab is shown.
        mVpHome.setOffscreenPageLimit(5);
        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Adjusts the system bars for each page. Pages 0 and 3 set a status bar colour and,
            // once isFullScreen is true, re-pad their fragment below the status bar. Pages 1, 2
            // and 4 use the translucent bar from setStatusBar. Every page keeps the
            // layout-fullscreen and light-status-bar flags, and page 0 also refreshes the rack
            // fragment.
            @Override
            public void onPageSelected(int position) {
                View decorView = getWindow().getDecorView();

                switch (position) {
                    case 0: {
                        if (isFullScreen) {
                            resetFragmentView(mFragmentList.get(position));
                        }
                        StatusBarUtil.setColor(UseInFragmentActivity.this, 0xffffff, 0);
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        rackFragment.Choiceness();
                        break;
                    }
                    case 1:
                        setStatusBar();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        break;
                    case 2: {
                        setStatusBar();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        break;
                    }
                    case 3: {
                        if (isFullScreen) {
                            resetFragmentView(mFragmentList.get(position));
                        }
                        StatusBarUtil.setColor(UseInFragmentActivity.this, 0xffffff, 0);
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        break;
                    }
                    case 4: {
                        setStatusBar();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        break;

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置Adapter
        mVpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With the default id of 2, this opens page 1 and highlights the second tab.
        initFragment(id);
        aly = new Aly(this);



        // Sign-tip rule: with no stored time (0), stamp now, clear the flag and show the tip. If
        // UIUtils.DataTime returns 1 for the stored time, do the same. Otherwise show the tip only
        // while the stored flag is 0. onResume repeats this same check.
        timeStamp = System.currentTimeMillis();
        int isAdd = UIUtils.DataTime(timeStamp, preferences.getSignremindtime(this));
        if (preferences.getSignremindtime(this) != 0) {
            if (isAdd == 1) {
                preferences.setSignremind(this, 0);
                preferences.setSignremindtime(this, timeStamp);
                tv_sign_tip.setVisibility(View.VISIBLE);
            } else {
                if (preferences.getSignremind(this) == 0) {
                    tv_sign_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_sign_tip.setVisibility(View.GONE);
                }
            }
        } else {
            preferences.setSignremind(this, 0);
            preferences.setSignremindtime(this, timeStamp);
            tv_sign_tip.setVisibility(View.VISIBLE);

        }


        // Starts an update check; the custom parser reads the response and the custom prompter
        // shows the prompt UI.
        XUpdate.newBuild(this)
                .updateUrl("http://update.example/version/s?consumerKey=YOUR_CONSUMER_KEY&PACKINGCHANNEL=PCALL&doWhat=getFuzhuVersion")
                //自定义版本更新数据解析和更新提示（完全自定义UI界面）
                .updateParser(new CustomUpdateParser())
                .updatePrompter(new CustomUpdatePrompter(this))
                .update();
    }



    @Override
    protected void initDate() {
        // Every bar item goes to onClick, which maps its view id to a tab id.
        ll_rack.setOnClickListener(this);
        ll_stack.setOnClickListener(this);
        rl_welfare.setOnClickListener(this);
        ll_discover.setOnClickListener(this);
        ll_my.setOnClickListener(this);


    }

    /**
     * 设置状态栏
     */
    public void setStatusBar() {
        // Sets the flag that makes pages 0 and 3 re-pad their view in onPageSelected, then makes
        // the status bar translucent with alpha 0.
        isFullScreen = true;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);

    }

    /**
     * 重置状态栏等View信息
     */
    public void resetFragmentView(Fragment fragment) {
        // Moves the status-bar offset from the activity content to the fragment. It clears any top
        // padding on the first child of the content view, then pads the fragment's own view by the
        // status bar height. Nothing happens below KitKat, and the fragment step is skipped while
        // the fragment has no view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view = findViewById(android.R.id.content);
            if (view != null) {
                ViewGroup contentView = ((ViewGroup) view);
                ViewGroup container = (ViewGroup) contentView.getChildAt(0);
                if (container.getPaddingTop() != 0) {
                    container.setPadding(0, 0, 0, 0);
                }
            }
            if (fragment.getView() != null) {
                fragment.getView().setPadding(0, getStatusBarHeight(this), 0, 0);

            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and converts it to pixels.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = res.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    public void onClick(View v) {

        // Maps the bar items to tab ids 1 to 5 in bar order; tapping the current tab does nothing.
        // The my tab also refreshes its token after switching.
        switch (v.getId()) {
            case R.id.ll_rack:
                if (id != 1) {
                    id = 1;
                    initFragment(id);
                }
                break;
            case R.id.ll_stack:
                if (id != 2) {
                    id = 2;
                    initFragment(id);
                }
                break;
            case R.id.rl_welfare:
                if (id != 3) {
                    id = 3;
                    initFragment(id);
                }
                break;
            case R.id.ll_discover:
                if (id != 4) {
                    id = 4;
                    initFragment(id);
                }
                break;
            case R.id.ll_my:
                if (id != 5) {
                    id = 5;
                    initFragment(id);
                    myFragment.TOKEN();

                }
                break;
        }

    }

    /**
     * 根据ID 设置index 初始化对应的fragment
     */
    private void initFragment(int id) {
        // Order matters: restart greys every tab, setSelection then highlights only the chosen
        // one, and the pager moves to id minus one. For example, id 4 greys all tabs, highlights
        // the discover icon and label, and shows page 3, the classify fragment. Tab 3 also reloads
        // sign-in info.
        restart();
        setSelection(id);
        mVpHome.setCurrentItem(id - 1);
        if (id == 3) {
            signFragment.signInfo();
        }
    }

    private void restart() {


        // When a cached row exists, the unselected icons load from its URLs, with the local grey
        // drawable as both placeholder and error image. Otherwise the grey drawables are set
        // directly. The welfare icon is always local, and all five labels are then set to the grey
        // colour.
        if (mPicUrlCaches.size() > 0) {
            //返回一个RequestOptions对象
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.shelf_gray)
                    .placeholder(R.drawable.shelf_gray);
            GlideUtil.load(this, mPicUrlCaches.get(0).getshujian(), iv_rack, options);

            RequestOptions options1 = new RequestOptions()
                    .error(R.drawable.star_gray)
                    .placeholder(R.drawable.star_gray);
            GlideUtil.load(this, mPicUrlCaches.get(0).getjingxuann(), iv_stack, options1);
            iv_welfare.setImageResource(R.mipmap.tab_icon_welfare_d);

            RequestOptions options2 = new RequestOptions()
                    .error(R.drawable.discover_gray)
                    .placeholder(R.drawable.discover_gray);
            GlideUtil.load(this, mPicUrlCaches.get(0).getfaxiann(), iv_discover, options2);

            RequestOptions options3 = new RequestOptions()
                    .error(R.drawable.my_gray)
                    .placeholder(R.drawable.my_gray);
            GlideUtil.load(this, mPicUrlCaches.get(0).getwoden(), iv_my, options3);
        } else {
            iv_rack.setImageResource(R.drawable.shelf_gray);
            iv_stack.setImageResource(R.drawable.star_gray);
            iv_welfare.setImageResource(R.mipmap.tab_icon_welfare_d);
            iv_discover.setImageResource(R.drawable.discover_gray);
            iv_my.setImageResource(R.drawable.my_gray);
        }
        tv_rack.setTextColor(getResources().getColor(R.color.greyB0));
        tv_stack.setTextColor(getResources().getColor(R.color.greyB0));
        tv_welfare.setTextColor(getResources().getColor(R.color.greyB0));
        tv_discover.setTextColor(getResources().getColor(R.color.greyB0));
        tv_my.setTextColor(getResources().getColor(R.color.greyB0));


    }

    /**
     * 根据ID 设置对应的selected
     *
     * @param id
     */
    private void setSelection(int id) {
        // Highlights one tab with its selected icon and the pink5 label colour. The icon comes
        // from the cached row's URL with a local fallback, or from the local drawable when nothing
        // is cached. Ids outside 1 to 5 highlight nothing.
        switch (id) {
            case 1:

                if (mPicUrlCaches.size() > 0) {
                    //返回一个RequestOptions对象
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.shelf_blue)
                            .placeholder(R.drawable.shelf_blue);
                    GlideUtil.load(this, mPicUrlCaches.get(0).getshujias(), iv_rack, options);
                } else {
                    iv_rack.setImageResource(R.drawable.shelf_blue);
                }
                tv_rack.setTextColor(getResources().getColor(R.color.pink5));
                break;
            case 2:
                if (mPicUrlCaches.size() > 0) {
                    //返回一个RequestOptions对象
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.star_blue)
                            .placeholder(R.drawable.star_blue);
                    GlideUtil.load(this, mPicUrlCaches.get(0).getjingxuans(), iv_stack, options);
                } else {
                    iv_stack.setImageResource(R.drawable.star_blue);
                }
                tv_stack.setTextColor(getResources().getColor(R.color.pink5));
                break;
            case 3:
                if (mPicUrlCaches.size() > 0) {
                    iv_welfare.setImageResource(R.mipmap.tab_icon_welfare_s);
                } else {
                    iv_welfare.setImageResource(R.mipmap.tab_icon_welfare_s);
                }
                tv_welfare.setTextColor(getResources().getColor(R.color.pink5));
                break;
            case 4:
                if (mPicUrlCaches.size() > 0) {
                    //返回一个RequestOptions对象
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.discover_blue)
                            .placeholder(R.drawable.discover_blue);
                    GlideUtil.load(this, mPicUrlCaches.get(0).getfaxians(), iv_discover, options);
                } else {
                    iv_discover.setImageResource(R.drawable.discover_blue);
                }
                tv_discover.setTextColor(getResources().getColor(R.color.pink5));
                break;
            case 5:
                if (mPicUrlCaches.size() > 0) {
                    //返回一个RequestOptions对象
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.my_blue)
                            .placeholder(R.drawable.my_blue);
                    GlideUtil.load(this, mPicUrlCaches.get(0).getwodes(), iv_my, options);
                } else {
                    iv_my.setImageResource(R.drawable.my_blue);
                }
                tv_my.setTextColor(getResources().getColor(R.color.pink5));
                break;
        }

    }

    /**
     * Back key: a press more than 3000 ms after the last recorded one shows a toast and records
     * the time, while a press within 3000 ms finishes the activity. For example, presses at 10,000
     * and 12,000 ms exit, but presses at 10,000 and 14,000 ms only toast twice. Because exitTime
     * starts at 0, the first press always toasts. Super is skipped for the back key, so this
     * method alone decides what a press does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断用户是否点击了“返回键”
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断用户是否点击了两次“返回键”，两次间隔大于3秒，视为无效。
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                UIUtils.showToast(mContext, "再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                // 关闭当前页面
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Permissions listed for the PermissionInterface contract, with request code 0; the success
     * and failure callbacks below are empty.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
    }

    @Override
    public int getPermissionsRequestCode() {
        return 0;
    }

    @Override
    public void requestPermissionsSuccess() {


    }

    @Override
    public void requestPermissionsFail() {

    }


    /**
     * Lets other code hide or show the ll_main container; GONE also frees the space it takes in
     * the layout.
     */
    public void hide(boolean hidden) {
        if (hidden) {
            ll_main.setVisibility(View.GONE);
        } else {
            ll_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resume first applies a pending request in MainActivityState: it clears the flag and, when
     * the stored id is 0, jumps to tab 1. Without a request, tab 1 is re-initialised if it is
     * current. Then the current tab refreshes: tab 5 its token, tab 3 its sign info when getUID
     * yields an id other than "0", and tab 1 its rack content. The sign-tip check then runs again
     * with a fresh timestamp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivityState.getState()){
            MainActivityState.setState(false);
            if (MainActivityState.getId() == 0){
                id = 1;
                initFragment(id);
            }
        }else {
            if (id == 1) {
                initFragment(id);
            }
        }
        if (id == 5) {
            myFragment.TOKEN();
        }
        if (id == 3) {
            getUID();
            if (!UID.equals("0")) {
                signFragment.signInfo();
            }
        }
        if (id == 1) {
            rackFragment.Choiceness();
        }

        timeStamp = System.currentTimeMillis();
        int isAdd = UIUtils.DataTime(timeStamp, preferences.getSignremindtime(this));
        if (preferences.getSignremindtime(this) != 0) {
            if (isAdd == 1) {
                preferences.setSignremind(this, 0);
                preferences.setSignremindtime(this, timeStamp);
                tv_sign_tip.setVisibility(View.VISIBLE);
            } else {
                if (preferences.getSignremind(this) == 0) {
                    tv_sign_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_sign_tip.setVisibility(View.GONE);
                }
            }
        } else {
            preferences.setSignremind(this, 0);
            preferences.setSignremindtime(this, timeStamp);
            tv_sign_tip.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Entry point for other code to change tab; unlike onClick, it re-runs initFragment even when
     * id is already the current tab.
     */
    public void setFrament(int id) {
        this.id = id;
        initFragment(id);
    }

    /**
     * Reads UID and token from every row of the person table, so the last row wins; with no rows,
     * both keep their previous values. When the login preference is false, both become "0"
     * whatever the table holds.
     */
    private void getUID() {
        DatabaseHelper databaseHelper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            String Token = cursor.getString(cursor.getColumnIndex("Token"));
            // Concatenation turns a null column into the text "null" rather than a null reference.
            token = "" + Token;
        }
        cursor.close();
        db.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
            token = "0";
        }

    }
}
