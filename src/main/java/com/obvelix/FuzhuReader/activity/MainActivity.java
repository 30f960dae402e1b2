/*
 * Hosts the main screen, where a bottom bar of four icon-and-label buttons switches one content
 * frame between RackNewFragment, ChoicenessFragment, ClassifyFrament and MyFrament. Setup runs in
 * a fixed order: view lookup, then data loading, then click listeners, because the icon code needs
 * both the view fields and the PicUrlCache list. Every tab switch goes through initFragment, which
 * grays all tabs with restart, highlights the chosen one with setSelection, hides every created
 * fragment and then adds or shows the target in one transaction. The selected tab number is kept
 * in id, which is saved and restored across recreation. The class also supplies a permission list
 * and shows an exit dialog on the back key.
 */
package com.obvelix.FuzhuReader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionHelper;
import com.obvelix.FuzhuReader.PermissionUtils.PermissionInterface;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.LitePal.PicUrlCache;
import com.obvelix.FuzhuReader.base.BaseActivity;
import com.obvelix.FuzhuReader.frament.choicenessframent.ChoicenessFragment;
import com.obvelix.FuzhuReader.frament.classify.ClassifyFrament;
import com.obvelix.FuzhuReader.frament.myframent.MyFrament;
import com.obvelix.FuzhuReader.frament.rackframent.RackNewFragment;
import com.obvelix.FuzhuReader.utils.AutoUtils;
import com.obvelix.FuzhuReader.utils.GlideUtil;

import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity implements View.OnClickListener, PermissionInterface {

    /**
     * Support fragment manager; initData sets it before the first initFragment call, and every
     * later tab switch begins its transaction on it.
     */
    private FragmentManager fragmentManager;
    private Intent intent;
    private Bundle outState;

    /**
     * PicUrlCache rows read from LitePal at startup. Only the first row is used, as the source of
     * remote tab-icon URLs; an empty list makes every icon fall back to bundled drawables.
     */
    private List<PicUrlCache> mPicUrlCaches;

    /**
     * 书架
     */
    private LinearLayout ll_rack;
    /**
     * Icon and label of the rack tab; restart and setSelection recolor these, while ll_rack
     * receives the tap.
     */
    private ImageView iv_rack;
    private TextView tv_rack;
    private RackNewFragment rackFragment;//书架

    /**
     * 精选
     */
    private LinearLayout ll_stack;
    private ImageView iv_stack;
    private TextView tv_stack;
    private ChoicenessFragment stackFragment;//精选

    /**
     * 分类
     */
    private LinearLayout ll_discover;
    private ImageView iv_discover;
    private TextView tv_discover;
    private ClassifyFrament classifyFrament;//分类

    /**
     * 我的
     */
    private LinearLayout ll_my;
    private ImageView iv_my;
    private TextView tv_my;
    private MyFrament myFragment;//我的

    /**
     * Tab currently shown: 1 rack, 2 choiceness, 3 classify, 4 my. It starts at 2, so
     * ChoicenessFragment opens first, and it is the value saved under "position".
     */
    private int id = 2;//记录当前界面
    private PermissionHelper mPermissionHelper;

    private LinearLayout ll_main;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Locks the screen to portrait before any view lookup or fragment work happens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Order matters. initData calls restart and setSelection, which need the views found here
        // and the list loaded in initData. initEvent runs last, so no tap can reach initFragment
        // before the fragment manager exists.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PushDialog();
    }

    private void initEvent() {
        ll_rack.setOnClickListener(this);
        ll_stack.setOnClickListener(this);
        ll_discover.setOnClickListener(this);
        ll_my.setOnClickListener(this);
    }

    @Override
    protected void initDate() {

    }

    private void initView() {
        ll_rack = findViewById(R.id.ll_rack);
        ll_stack = findViewById(R.id.ll_stack);
        ll_discover = findViewById(R.id.ll_discover);
        ll_my = findViewById(R.id.ll_my);
        iv_rack = findViewById(R.id.rp_rack);
        iv_stack = findViewById(R.id.rp_stack);
        iv_discover = findViewById(R.id.rp_discover);
        iv_my = findViewById(R.id.rp_my);
        tv_rack = findViewById(R.id.tv_rack);
        tv_stack = findViewById(R.id.tv_stack);
        tv_discover = findViewById(R.id.tv_discover);
        tv_my = findViewById(R.id.tv_my);
        // ll_main is the container that hide() toggles.
        this.ll_main = findViewById(R.id.ll_main);
    }

    private void initData() {
        // Must be loaded before restart below, which calls size() on this list.
        mPicUrlCaches = LitePal.findAll(PicUrlCache.class);
        fragmentManager = getSupportFragmentManager();
        restart();
        initFragment(id);
    }

    /**
     * Switches the visible tab to id1, a value from 1 to 4. Fragments are created on first
     * selection and after that are only hidden and shown, so each keeps its state while another
     * tab is visible. Any other value still grays every tab and hides every fragment, which leaves
     * the frame empty.
     */
    private void initFragment(int id1) {
        restart();//重置所有图标
        setSelection(id1);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //重置下控制器
        hideFragments(transaction);

        switch (id1) {
            case 1:
                // On the first visit the new fragment is added to fl_content and kept in its
                // field, so later visits take the show branch. Both branches make the status bar
                // fully transparent through StatusBarUtil with alpha 0 and no offset view.
                if (rackFragment == null) {
                    rackFragment = new RackNewFragment();
                    transaction.add(R.id.fl_content, rackFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                } else {
                    transaction.show(rackFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                }
                break;
            case 2:
                if (stackFragment == null) {
                    stackFragment = new ChoicenessFragment();
                    transaction.add(R.id.fl_content, stackFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                } else {
                    transaction.show(stackFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                }
                break;
            case 3:
                if (classifyFrament == null) {
                    classifyFrament = new ClassifyFrament();
                    transaction.add(R.id.fl_content, classifyFrament);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                } else {
                    transaction.show(classifyFrament);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                }
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MyFrament();
                    transaction.add(R.id.fl_content, myFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                } else {
                    transaction.show(myFragment);
                    StatusBarUtil.setTranslucentForImageView(this,0,null);
                }
                break;
        }
        // None of the hides, adds or shows above take effect until this commit, and then they all
        // apply together.
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        // Each tab ignores taps while it is already selected. Example: with id 2, tapping ll_rack
        // sets id to 1, and initFragment(1) grays all tabs, highlights the rack icon and label,
        // hides ChoicenessFragment and adds RackNewFragment. A second tap on ll_rack then does
        // nothing.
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
            case R.id.ll_discover:
                if (id != 3) {
                    id = 3;
                    initFragment(id);
                }
                break;
            case R.id.ll_my:
                if (id != 4) {
                    id = 4;
                    initFragment(id);
                }
                break;
        }
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened, because those fragments were never
        // added to the manager.
        if (rackFragment != null) {
            transaction.hide(rackFragment);
        }
        if (stackFragment != null) {
            transaction.hide(stackFragment);
        }
        if (classifyFrament != null) {
            transaction.hide(classifyFrament);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * 让图标中的一个高亮
     *
     * @param idFlag
     */
    private void setSelection(int idFlag) {
        // Highlights one tab. Its label turns #336699, and its icon loads from the first cache
        // row's URL for that tab, with the bundled blue drawable as placeholder and error image;
        // with no cache rows the blue drawable is set directly. It recolors only the chosen tab,
        // so callers run restart first to gray the rest.
        switch (idFlag) {
            case 1:
                if (mPicUrlCaches.size()>0){
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.shelf_blue)
                            .placeholder(R.drawable.shelf_blue);
                    GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getshujias(),iv_rack,options);
                }else {
                iv_rack.setImageResource(R.drawable.shelf_blue);
                }
                tv_rack.setTextColor(Color.parseColor("#336699"));
                break;
            case 2:
                if (mPicUrlCaches.size()>0){
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.star_blue)
                            .placeholder(R.drawable.star_blue);
                    GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getjingxuans(),iv_stack,options);
                }else {
                    iv_stack.setImageResource(R.drawable.star_blue);
                }
                tv_stack.setTextColor(Color.parseColor("#336699"));
                break;
            case 3:
                if (mPicUrlCaches.size()>0){
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.discover_blue)
                            .placeholder(R.drawable.discover_blue);
                    GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getfaxians(),iv_discover,options);
                }else {
                    iv_discover.setImageResource(R.drawable.discover_blue);
                }
                tv_discover.setTextColor(Color.parseColor("#336699"));
                break;
            case 4:
                if(mPicUrlCaches.size()>0){
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.my_blue)
                            .placeholder(R.drawable.my_blue);
                    GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getwodes(),iv_my,options);
                }else {
                    iv_my.setImageResource(R.drawable.my_blue);
                }
                tv_my.setTextColor(Color.parseColor("#336699"));
                break;
        }
    }

    /**
     * 将图标全变暗
     */
    private void restart() {
        // Grays all four tabs. With cache rows, each icon loads from the first row's URL for its
        // gray state, with the bundled gray drawable as placeholder and error image; otherwise the
        // gray drawables are set directly. Every label becomes #808080.
        if(mPicUrlCaches.size()>0){
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.shelf_gray)
                    .placeholder(R.drawable.shelf_gray);
            GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getshujian(),iv_rack,options);
            RequestOptions options1 = new RequestOptions()
                        .error(R.drawable.star_gray)
                        .placeholder(R.drawable.star_gray);
                GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getjingxuann(),iv_stack,options1);
                RequestOptions options2 = new RequestOptions()
                        .error(R.drawable.discover_gray)
                        .placeholder(R.drawable.discover_gray);
                GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getfaxiann(),iv_discover,options2);
                RequestOptions options3 = new RequestOptions()
                        .error(R.drawable.my_gray)
                        .placeholder(R.drawable.my_gray);
                GlideUtil.load(MainActivity.this,mPicUrlCaches.get(0).getwoden(),iv_my,options3);
        }else {
            iv_rack.setImageResource(R.drawable.shelf_gray);
            iv_stack.setImageResource(R.drawable.star_gray);
            iv_discover.setImageResource(R.drawable.discover_gray);
            iv_my.setImageResource(R.drawable.my_gray);
        }
        tv_rack.setTextColor(Color.parseColor("#808080"));
        tv_stack.setTextColor(Color.parseColor("#808080"));
        tv_discover.setTextColor(Color.parseColor("#808080"));
        tv_my.setTextColor(Color.parseColor("#808080"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation instead of going to super.onKeyDown, so the
        // activity finishes only if the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void dialog() {

        // Confirm dismisses the dialog and finishes the activity. Cancel only dismisses it,
        // leaving the current tab as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要退出吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the tab number that onSaveInstanceState wrote under "position" and re-selects that
        // tab before the superclass restores its own state.
        id = savedInstanceState.getInt("position");
        initFragment(id);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current tab under "position", the key that onRestoreInstanceState reads back.
        this.outState = outState;
        outState.putInt("position", id);
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code reported to the permission helper through PermissionInterface.
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission helper handles the result first; the call is passed on to the superclass
        // only when the helper returns false.
        boolean jurisdiction = mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        if (!jurisdiction) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String[] getPermissions() {
        // Permissions supplied to the helper: write and read external storage, and phone state.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public void requestPermissionsSuccess() {

    }

    @Override
    public void requestPermissionsFail() {

    }

    public void hide(boolean isHide) {
        // Hides or shows ll_main. GONE takes it out of the layout, so it leaves no blank space.
        ll_main.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Moves a fragment's content below the status bar, which the transparent status bar set in
     * initFragment would otherwise draw over. On API 19 and up, it clears any top padding on the
     * first child of the window content view, then gives the fragment's root view a top padding
     * equal to the status bar height from AutoUtils. Below 19 it does nothing.
     */
    public  void resetFragmentView(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= 19) {
            View view = findViewById(android.R.id.content);
            if (view != null) {
                ViewGroup contentView = (ViewGroup) view;
                ViewGroup contentViewChild = (ViewGroup) contentView.getChildAt(0);
                if (contentViewChild.getPaddingTop() != 0) {
                    contentViewChild.setPadding(0, 0, 0, 0);
                }
            }
            // 对需要置为状态栏高度的布局view做处理，这个view指的是fragment的根布局view
            if (fragment.getView() != null) {
                fragment.getView().setPadding(0, AutoUtils.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    private void PushDialog() {
    }

}
