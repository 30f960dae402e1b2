/*
 * Bottom dialog for choosing the page-turn mode, kept as an int from 0 to 4 in Config. onCreate
 * inflates the layout, binds the views, makes this class the click handler, widens the window to
 * the display and ticks the saved mode. onStart then applies the day or night palette, so it
 * relies on config already existing. A row click moves the tick, saves the mode and forwards it to
 * the PageModeListener. The back icon and the listen text only notify the listener.
 */
package com.obvelix.FuzhuReader.ReadList.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.utils.UIUtils;

public class PageModeDialog extends Dialog implements View.OnClickListener{
    /**
     * Created in onCreate and read by onStart and setPageMode, so neither of those may run before
     * onCreate.
     */
    private Config config;
    private ImageView iv_animation_back,iv_simulation,iv_cover,iv_slide,iv_none,iv_up_down;
    private RelativeLayout rl_simulation,rl_cover,rl_slide,rl_none,rl_up_down;
    private LinearLayout ll_pagemode,ll_dialog_pagemode;
    private TextView view_none,view_simulation,view_cover,tv_simulation,tv_cover,tv_slide,tv_none,tv_listen_read,tv_pagemode_title;
    /**
     * Optional, and every notifying method checks it for null. Without a listener the mode is
     * still saved, but no one is told.
     */
    private PageModeListener pageModeListener;

    private PageModeDialog(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PageModeDialog(Context context){
        // Supplies the setting_dialog theme for the usual constructor.
        this(context,R.style.setting_dialog);
    }

    public PageModeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom; with the width set below, the dialog becomes a
        // full-width strip along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_pagemode);
        assignViews();
        initEvent();

        // Display.getWidth gives the display width in pixels, so the dialog spans edge to edge
        // instead of wrapping its content.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);

        // Config is built from UIUtils.getContext() rather than from the dialog's own context.
        config = new Config(UIUtils.getContext());

        // Ticks the stored mode; for example, a saved 2 leaves only iv_slide visible.
        selectPageMode(config.getPageMode());


    }
    /**
     * Must run after setContentView, because findViewById searches the inflated dialog_pagemode
     * layout; the view_* dividers are looked up as TextView.
     */
    private void assignViews() {
        iv_animation_back=findViewById(R.id.iv_animation_back);
        rl_simulation=findViewById(R.id.rl_simulation);
        iv_simulation=findViewById(R.id.iv_simulation);
        tv_listen_read=findViewById(R.id.tv_listen_read);
        rl_cover=findViewById(R.id.rl_cover);
        iv_cover=findViewById(R.id.iv_cover);
        rl_slide=findViewById(R.id.rl_slide);
        iv_slide=findViewById(R.id.iv_slide);
        rl_none=findViewById(R.id.rl_none);
        iv_none=findViewById(R.id.iv_none);
        rl_up_down=findViewById(R.id.rl_up_down);
        iv_up_down=findViewById(R.id.iv_up_down);
        ll_dialog_pagemode=findViewById(R.id.ll_dialog_pagemode);
        ll_pagemode=findViewById(R.id.ll_pagemode);
        tv_pagemode_title=findViewById(R.id.tv_pagemode_title);
        tv_none=findViewById(R.id.tv_none);
        tv_simulation=findViewById(R.id.tv_simulation);
        tv_cover=findViewById(R.id.tv_cover);
        tv_slide=findViewById(R.id.tv_slide);
        view_none=findViewById(R.id.view_none);
        view_simulation=findViewById(R.id.view_simulation);
        view_cover=findViewById(R.id.view_cover);
    }

    /**
     * All seven views route to onClick below, which dispatches on the view id.
     */
    private void initEvent() {
        iv_animation_back.setOnClickListener(this);
        rl_simulation.setOnClickListener(this);
        rl_cover.setOnClickListener(this);
        rl_slide.setOnClickListener(this);
        rl_none.setOnClickListener(this);
        rl_up_down.setOnClickListener(this);
        tv_listen_read.setOnClickListener(this);
    }

    /**
     * Runs after onCreate each time the dialog is shown, so the palette follows the current
     * day/night setting even if it changed between shows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setnight();
    }

    private void setnight() {
        // True gives the dark palette (black1 background, greyB3 text, black29 dividers, drawable
        // back icon). False gives the light one (white, black2, greyEA, mipmap back icon).
        if(config.getDayOrNight()){
            ll_pagemode.setBackgroundResource(R.color.black1);
            iv_animation_back.setBackgroundResource(R.drawable.read_icon_return);
            tv_pagemode_title.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_none.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_simulation.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_cover.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_slide.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_none.setBackgroundResource(R.color.black29);
            view_simulation.setBackgroundResource(R.color.black29);
            view_cover.setBackgroundResource(R.color.black29);

        }else{
            ll_pagemode.setBackgroundResource(R.color.white);
            iv_animation_back.setBackgroundResource(R.mipmap.read_icon_return_b);
            tv_pagemode_title.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_none.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_simulation.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_cover.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_slide.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_none.setBackgroundResource(R.color.greyEA);
            view_simulation.setBackgroundResource(R.color.greyEA);
            view_cover.setBackgroundResource(R.color.greyEA);
        }
    }

    /**
     * 设置点击后该变阅读模式的回调接口
     * @param pageMode
     */
    public void setPageMode(int pageMode) {
        // Saves before notifying, so the listener sees the new value already stored in Config.
        config.setPageMode(pageMode);
        if (pageModeListener != null) {
            pageModeListener.changePageMode(pageMode);
        }
    }

    /**
     * 选中相应的阅读模式
     * @param pageMode
     */
    private void selectPageMode(int pageMode) {
        // Maps 0 simulation, 1 cover, 2 slide, 3 none and 4 up-down, matching the rows in onClick.
        // Each of these shows exactly one tick; any other value leaves the ticks as they were.
        if (pageMode == 0) {
            iv_simulation.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.GONE);
            iv_slide.setVisibility(View.GONE);
            iv_none.setVisibility(View.GONE);
            iv_up_down.setVisibility(View.GONE);

        } else if (pageMode == 1) {
            iv_simulation.setVisibility(View.GONE);
            iv_cover.setVisibility(View.VISIBLE);
            iv_slide.setVisibility(View.GONE);
            iv_none.setVisibility(View.GONE);
            iv_up_down.setVisibility(View.GONE);
        } else if (pageMode == 2) {
            iv_simulation.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_slide.setVisibility(View.VISIBLE);
            iv_none.setVisibility(View.GONE);
            iv_up_down.setVisibility(View.GONE);
        } else if (pageMode == 3) {
            iv_simulation.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_slide.setVisibility(View.GONE);
            iv_none.setVisibility(View.VISIBLE);
            iv_up_down.setVisibility(View.GONE);
        }else if (pageMode == 4) {
            iv_simulation.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_slide.setVisibility(View.GONE);
            iv_none.setVisibility(View.GONE);
            iv_up_down.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May be called before the dialog is shown, since the listener is read only when a click
     * arrives.
     */
    public void setPageModeListener(PageModeListener pageModeListener) {
        this.pageModeListener = pageModeListener;
    }

    /**
     * 退出界面
     */
    public void setFinish(){
        // Only asks the listener to close; the dialog does not dismiss itself here.
        if(pageModeListener!=null){
            pageModeListener.setFinish();
        }
    }

    /**
     * 开始听书
     */
    public void setListen(){
        // Delegates to the listener; nothing in the dialog or in Config changes.
        if(pageModeListener!=null){
            pageModeListener.changeListen();
        }
    }


    /**
     * 设置改变阅读模式的监听器
     */
    public interface PageModeListener {
        /**
         * Receives the mode number, 0 to 4, after it has been saved in Config.
         */
        void changePageMode(int pageMode);
        void setFinish();
        void changeListen();
    }

    @Override
    public void onClick(View view) {
        // Each row calls selectPageMode before setPageMode, so the tick moves even with no
        // listener; ids not listed do nothing.
        switch(view.getId()){
            case R.id.iv_animation_back:
                setFinish();
                break;
            case R.id.tv_listen_read:
                setListen();
                break;
            case R.id.rl_simulation:
                selectPageMode(0);
                setPageMode(0);
                break;
            case R.id.rl_cover:
                selectPageMode(1);
                setPageMode(1);
                break;
            case R.id.rl_slide:
                selectPageMode(2);
                setPageMode(2);
                break;
            case R.id.rl_none:
                selectPageMode(3);
                setPageMode(3);
                break;
            case R.id.rl_up_down:
                selectPageMode(4);
                setPageMode(4);
                break;
        }
    }

}
