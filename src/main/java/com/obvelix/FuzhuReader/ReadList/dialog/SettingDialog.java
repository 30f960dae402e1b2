/*
 * A bottom-anchored, full-width settings dialog for the reader screen that lets the user change
 * font size, typeface, page background, brightness, line spacing, night mode, page orientation and
 * eye-care mode. Each control writes the new value into a Config object and then, when a
 * SettingListener is attached, reports it through a matching callback so the reading view can
 * redraw. The dialog holds one main panel (ll_setting) and several sub-panels; clicks swap which
 * one is visible, and setView puts the main panel back each time the dialog starts. State shown on
 * open (font size, selected typeface, background, brightness, night and line-spacing checkmarks)
 * is read back from Config in onCreate, while colors and the orientation checkmark are refreshed
 * in onStart.
 */
package com.obvelix.FuzhuReader.ReadList.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.utils.UIUtils;

/**
 * Serves as its own click listener: initEvent registers this dialog on every clickable row, and
 * onClick tells the rows apart by view id, so a new control needs both a registration there and a
 * case in the switch.
 */
public class SettingDialog extends Dialog implements View.OnClickListener {
    private TextView tv_subtract;
    private TextView tv_size;
    private TextView tv_add;
    private TextView tv_typeface;
    private TextView tv_row_spacing;
    private TextView tv_page;
    private TextView tv_rowspacing;
    private TextView tv_rowspacing_moren;
    private TextView tv_rowspacing_small;
    private TextView tv_rowspacing_big;
    private LinearLayout llFont;
    private LinearLayout llBookHeight;
    private SeekBar sb_brightness;
    private LinearLayout ll_bg_1;
    private LinearLayout ll_bg_2;
    private LinearLayout ll_bg_3;
    private LinearLayout ll_bg_4;
    private LinearLayout ll_bg_5;
    private ImageView iv_bg1;
    private ImageView iv_bg2;
    private ImageView iv_bg3;
    private ImageView iv_bg4;
    private ImageView iv_bg5;
    private LinearLayout llBookAnimation;
    private LinearLayout ll_setting;
    private LinearLayout ll_font_list;
    private LinearLayout ll_night_list;
    private LinearLayout ll_line_list;
    private LinearLayout ll_orientation_list;
    private LinearLayout ll_dialog_setting;
    //字体
    private ImageView iv_font_back;
    private RelativeLayout rl_font_system;
    private TextView tv_font_system;
    private ImageView iv_font_system;
    private RelativeLayout rl_font_hei;
    private TextView tv_font_hei;
    private ImageView iv_font_hei;
    private RelativeLayout rl_font_song;
    private TextView tv_font_song;
    private ImageView iv_font_song;
    private RelativeLayout rl_font_kai;
    private TextView tv_font_kai;
    private ImageView iv_font_kai;
    private TextView tv_font_title;
    private TextView view_font_title;
    private TextView view_font_system;
    private TextView view_font_hei;
    //字体
    //夜间
    private ImageView iv_night_back;
    private RelativeLayout tv_night_open;
    private ImageView iv_night_open;
    private RelativeLayout tv_night_close;
    private ImageView iv_night_close;
    //夜间
    //行距
    private ImageView iv_line_back;
    private RelativeLayout rl_line_small;
    private ImageView iv_line_small;
    private RelativeLayout rl_line_default;
    private ImageView iv_line_default;
    private RelativeLayout rl_line_big;
    private ImageView iv_line_big;
    private TextView view_line_default;
    private TextView view_line_small;
    //行距
    //翻页模式
    private ImageView iv_orientation_back;
    private RelativeLayout rl_orientation_one;
    private ImageView iv_orientation_one;
    private RelativeLayout rl_orientation_two;
    private ImageView iv_orientation_two;
    //翻页模式
    private ImageView iv_dialog_dark;
    private ImageView iv_dialog_bright;
    private TextView tv_listen_read;

    private ImageView iv_eye;
    private TextView tv_eye;
    private LinearLayout ll_eye;
    /**
     * Font size currently shown in tv_size; it starts from Config.getFontSize in onCreate and the
     * add and subtract buttons move it by 2 at a time.
     */
    private int currentFontSize;
    private Boolean isSystem;
    /**
     * Bounds are tested against the size before the step is applied, so subtract works only while
     * the size is above 15 and add only while it is below 29; starting from 15, seven presses of
     * add reach 29 and further presses do nothing.
     */
    private int FONT_SIZE_MIN = 15;
    private int FONT_SIZE_MAX = 29;
    /**
     * Created in onCreate, so every method that reads or writes it depends on the dialog having
     * been shown at least once.
     */
    private Config config;
    /**
     * May stay null; every callback site checks for null, so without a listener the change is
     * still written to Config but nothing redraws.
     */
    private SettingListener mSettingListener;

    /**
     * Callbacks through which the dialog hands each user choice to its owner; the dialog never
     * redraws the book itself. The boolean named brightness in changeNight and changeOrientation
     * carries the on/off choice of those panels, not a light level.
     */
    public interface SettingListener {
        void changeSystemBright(Boolean isSystem, float brightness);

        void changeFontSize(int fontSize);

        void changeBookBg(int bookBg);

        void changeTypeFace(Typeface typeface);

        void changeNight(boolean brightness);

        void changeOrientation(boolean brightness);

        void changeNormal();

        void changeListen();

        void changeEye();

        void changeLineSpace(int space);

        void changePageMode();
    }

    /**
     * The public constructor always applies the R.style.setting_dialog theme; the other two
     * constructors are private and reachable only from inside the class.
     */
    public SettingDialog(Context context) {
        this(context, R.style.setting_dialog);
    }

    private SettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    private SettingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    /**
     * Called once, on the first show. View lookup, panel reset and listener wiring must run before
     * Config is built and read, because the restoring calls below write straight into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the dialog window to the bottom of the screen; changeWindow later stretches it
        // to the display width.
        getWindow().setGravity(Gravity.BOTTOM);

        setContentView(R.layout.dialog_setting);
        assignViews();
        setView();
        initEvent();
        // Built from the application context returned by UIUtils rather than the dialog context.
        config = new Config(UIUtils.getContext());
        changeWindow();
        isSystem = config.isSystemLight();
        // The saved brightness is a fraction between 0 and 1, and setBrightness scales it to the
        // 0–100 progress range. This runs before the seek bar listener is attached below, so
        // restoring the position does not fire onProgressChanged and does not write the value back
        // into Config.
        setBrightness(config.getLight());
        currentFontSize = config.getFontSize();
        tv_size.setText(currentFontSize + "");
        selectTypeface(config.getTypefacePath());
        selectBg(config.getBookBgType());
        setStartNight();
        setStartLine();
        setStartOrientation();
        // Every user drag is saved as a manual brightness through changeBright, with isSystem
        // passed as false.
        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress of 0 is ignored, so dragging to the far left leaves the last saved
                // brightness and callback value in place.
                if (progress > 0) {
                    changeBright(false, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Sets the window width to the full display width, so the dialog spans the screen edge to edge
     * at the bottom. getAttributes returns the window's parameter object, and setAttributes must
     * be called for the change to take effect.
     */
    private void changeWindow() {
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Recolors the main panel and all sub-panels for the current Config.getDayOrNight value, with
     * true meaning the dark set of colors and icons. It runs from onStart, so the colors follow
     * any night-mode change made since the dialog was last shown.
     */
    private void setnight() {
        if (config.getDayOrNight()) {
            ll_setting.setBackgroundResource(R.color.black1);
            ll_font_list.setBackgroundResource(R.color.black1);
            ll_night_list.setBackgroundResource(R.color.black1);
            ll_line_list.setBackgroundResource(R.color.black1);
            ll_orientation_list.setBackgroundResource(R.color.black1);
            // Swaps the seek bar thumb and progress track for the dark-theme drawables.
            sb_brightness.setThumb(getContext().getResources().getDrawable(R.mipmap.read_icon_slide_w));
            // A freshly loaded progress drawable has no bounds yet; copying the old drawable's
            // bounds onto the new one lets it draw at the same size right away instead of waiting
            // for the next layout pass.
            Rect bounds = sb_brightness.getProgressDrawable().getBounds();
            sb_brightness.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progressnigntdrawable));
            sb_brightness.getProgressDrawable().setBounds(bounds);
            iv_dialog_dark.setBackgroundResource(R.mipmap.read_icon_dark_n);
            iv_dialog_bright.setBackgroundResource(R.mipmap.read_icon_bright_n);
            tv_subtract.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_add.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_size.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_typeface.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_row_spacing.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_page.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_rowspacing.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_rowspacing_moren.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_rowspacing_small.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_rowspacing_big.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_line_default.setBackgroundResource(R.color.black29);
            view_line_small.setBackgroundResource(R.color.black29);
            iv_line_back.setBackgroundResource(R.mipmap.read_icon_return);
            iv_font_back.setBackgroundResource(R.mipmap.read_icon_return);
            tv_font_title.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_font_title.setBackgroundResource(R.color.black29);
            tv_font_system.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_font_system.setBackgroundResource(R.color.black29);
            tv_font_song.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_font_hei.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            tv_font_kai.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            view_font_hei.setBackgroundResource(R.color.black29);
            tv_eye.setTextColor(getContext().getResources().getColor(R.color.greyB3));
            // The eye icon depends on both flags: eye care picks shut or open, and night mode
            // picks the _n or _d variant, giving four possible images that the ll_eye click branch
            // keeps consistent.
            if (config.getEyeCare()) {
                iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_shut_n);
            } else {
                iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_open_n);
            }
        } else {
            ll_setting.setBackgroundResource(R.color.white);
            ll_font_list.setBackgroundResource(R.color.white);
            ll_night_list.setBackgroundResource(R.color.white);
            ll_line_list.setBackgroundResource(R.color.white);
            ll_orientation_list.setBackgroundResource(R.color.white);
            sb_brightness.setThumb(getContext().getResources().getDrawable(R.mipmap.read_icon_slide));
            Rect bounds = sb_brightness.getProgressDrawable().getBounds();
            sb_brightness.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progressdrawable));
            sb_brightness.getProgressDrawable().setBounds(bounds);
            iv_dialog_dark.setBackgroundResource(R.mipmap.read_icon_dark);
            iv_dialog_bright.setBackgroundResource(R.mipmap.read_icon_bright);
            tv_subtract.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_add.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_size.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_typeface.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_row_spacing.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_page.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_rowspacing.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_rowspacing_moren.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_rowspacing_small.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_rowspacing_big.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_line_default.setBackgroundResource(R.color.greyEA);
            view_line_small.setBackgroundResource(R.color.greyEA);
            iv_line_back.setBackgroundResource(R.mipmap.read_icon_return_b);
            iv_font_back.setBackgroundResource(R.mipmap.read_icon_return_b);
            tv_font_title.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_font_title.setBackgroundResource(R.color.greyEA);
            tv_font_system.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_font_system.setBackgroundResource(R.color.greyEA);
            tv_font_song.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_font_hei.setTextColor(getContext().getResources().getColor(R.color.black2));
            tv_font_kai.setTextColor(getContext().getResources().getColor(R.color.black2));
            view_font_hei.setBackgroundResource(R.color.greyEA);
            tv_eye.setTextColor(getContext().getResources().getColor(R.color.black2));
            if (config.getEyeCare()) {
                iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_shut_d);
            } else {
                iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_open_d);
            }
        }
    }

    /**
     * Shows the checkmark of the orientation row that matches Config.getOrientation: true marks
     * row one, false marks row two.
     */
    private void setStartOrientation() {
        if (config.getOrientation()) {
            iv_orientation_one.setVisibility(View.VISIBLE);
            iv_orientation_two.setVisibility(View.GONE);
        } else {
            iv_orientation_one.setVisibility(View.GONE);
            iv_orientation_two.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the line-spacing row that matches the stored code: 1 marks small, 2 marks default, and
     * any other value, including 3, marks big.
     */
    private void setStartLine() {
        if (config.getRowSpacting() == 1) {
            iv_line_small.setVisibility(View.VISIBLE);
            iv_line_default.setVisibility(View.GONE);
            iv_line_big.setVisibility(View.GONE);
        } else if (config.getRowSpacting() == 2) {
            iv_line_small.setVisibility(View.GONE);
            iv_line_default.setVisibility(View.VISIBLE);
            iv_line_big.setVisibility(View.GONE);
        } else {
            iv_line_small.setVisibility(View.GONE);
            iv_line_default.setVisibility(View.GONE);
            iv_line_big.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the open row when Config.getDayOrNight is true, otherwise the close row.
     */
    private void setStartNight() {
        if (config.getDayOrNight()) {
            iv_night_open.setVisibility(View.VISIBLE);
            iv_night_close.setVisibility(View.GONE);
        } else {
            iv_night_open.setVisibility(View.GONE);
            iv_night_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the dialog to its main panel and hides every sub-panel; onStart calls it, so the
     * dialog always reopens on the main panel even if it was dismissed while a sub-panel was
     * shown.
     */
    private void setView() {
        ll_setting.setVisibility(View.VISIBLE);
        ll_font_list.setVisibility(View.GONE);
        ll_night_list.setVisibility(View.GONE);
        ll_line_list.setVisibility(View.GONE);
        ll_orientation_list.setVisibility(View.GONE);
    }

    /**
     * Binds every field to its view in R.layout.dialog_setting; it must run after setContentView,
     * or findViewById finds nothing. The view_* fields are divider lines that setnight recolors.
     */
    private void assignViews() {
        ll_dialog_setting = (LinearLayout) findViewById(R.id.ll_dialog_setting);
        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        tv_subtract = (TextView) findViewById(R.id.tv_subtract);
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_add = (TextView) findViewById(R.id.tv_add);
        llFont = (LinearLayout) findViewById(R.id.ll_font);
        tv_typeface = (TextView) findViewById(R.id.tv_typeface);
        tv_row_spacing = (TextView) findViewById(R.id.tv_row_spacing);
        tv_page = (TextView) findViewById(R.id.tv_page);
        llBookHeight = (LinearLayout) findViewById(R.id.ll_book_height);
        sb_brightness = (SeekBar) findViewById(R.id.sb_brightness);
        ll_bg_1 = (LinearLayout) findViewById(R.id.ll_bg_1);
        ll_bg_2 = (LinearLayout) findViewById(R.id.ll_bg_2);
        ll_bg_3 = (LinearLayout) findViewById(R.id.ll_bg_3);
        ll_bg_4 = (LinearLayout) findViewById(R.id.ll_bg_4);
        ll_bg_5 = (LinearLayout) findViewById(R.id.ll_bg_5);
        iv_bg1 = (ImageView) findViewById(R.id.iv_bg_1);
        iv_bg2 = (ImageView) findViewById(R.id.iv_bg_2);
        iv_bg3 = (ImageView) findViewById(R.id.iv_bg_3);
        iv_bg4 = (ImageView) findViewById(R.id.iv_bg_4);
        iv_bg5 = (ImageView) findViewById(R.id.iv_bg_5);
        llBookAnimation = (LinearLayout) findViewById(R.id.ll_book_animation);


        ll_font_list = (LinearLayout) findViewById(R.id.ll_font_list);
        iv_font_back = (ImageView) findViewById(R.id.iv_font_back);
        rl_font_system = (RelativeLayout) findViewById(R.id.rl_font_system);
        tv_font_system = (TextView) findViewById(R.id.tv_font_system);
        iv_font_system = (ImageView) findViewById(R.id.iv_font_system);
        rl_font_hei = (RelativeLayout) findViewById(R.id.rl_font_hei);
        tv_font_hei = (TextView) findViewById(R.id.tv_font_hei);
        iv_font_hei = (ImageView) findViewById(R.id.iv_font_hei);
        rl_font_song = (RelativeLayout) findViewById(R.id.rl_font_song);
        tv_font_song = (TextView) findViewById(R.id.tv_font_song);
        iv_font_song = (ImageView) findViewById(R.id.iv_font_song);
        rl_font_kai = (RelativeLayout) findViewById(R.id.rl_font_kai);
        tv_font_kai = (TextView) findViewById(R.id.tv_font_kai);
        iv_font_kai = (ImageView) findViewById(R.id.iv_font_kai);
        tv_font_title = (TextView) findViewById(R.id.tv_font_title);
        view_font_title = (TextView) findViewById(R.id.view_font_title);
        view_font_system = (TextView) findViewById(R.id.view_font_system);
        view_font_hei = (TextView) findViewById(R.id.view_font_hei);

        ll_night_list = (LinearLayout) findViewById(R.id.ll_night_list);
        iv_night_back = (ImageView) findViewById(R.id.iv_night_back);
        tv_night_open = (RelativeLayout) findViewById(R.id.tv_night_open);
        iv_night_open = (ImageView) findViewById(R.id.iv_night_open);
        tv_night_close = (RelativeLayout) findViewById(R.id.tv_night_close);
        iv_night_close = (ImageView) findViewById(R.id.iv_night_close);

        ll_line_list = (LinearLayout) findViewById(R.id.ll_line_list);
        iv_line_back = (ImageView) findViewById(R.id.iv_line_back);
        rl_line_small = (RelativeLayout) findViewById(R.id.rl_line_small);
        iv_line_small = (ImageView) findViewById(R.id.iv_line_small);
        rl_line_default = (RelativeLayout) findViewById(R.id.rl_line_default);
        iv_line_default = (ImageView) findViewById(R.id.iv_line_default);
        rl_line_big = (RelativeLayout) findViewById(R.id.rl_line_big);
        iv_line_big = (ImageView) findViewById(R.id.iv_line_big);
        tv_rowspacing = (TextView) findViewById(R.id.tv_rowspacing);
        tv_rowspacing_moren = (TextView) findViewById(R.id.tv_rowspacing_moren);
        tv_rowspacing_small = (TextView) findViewById(R.id.tv_rowspacing_small);
        tv_rowspacing_big = (TextView) findViewById(R.id.tv_rowspacing_big);
        view_line_default = (TextView) findViewById(R.id.view_line_default);
        view_line_small = (TextView) findViewById(R.id.view_line_small);
        ll_orientation_list = (LinearLayout) findViewById(R.id.ll_orientation_list);
        iv_orientation_back = (ImageView) findViewById(R.id.iv_orientation_back);
        rl_orientation_one = (RelativeLayout) findViewById(R.id.rl_orientation_one);
        iv_orientation_one = (ImageView) findViewById(R.id.iv_orientation_one);
        rl_orientation_two = (RelativeLayout) findViewById(R.id.rl_orientation_two);
        iv_orientation_two = (ImageView) findViewById(R.id.iv_orientation_two);
        iv_dialog_dark = (ImageView) findViewById(R.id.iv_dialog_dark);
        iv_dialog_bright = (ImageView) findViewById(R.id.iv_dialog_bright);
        tv_listen_read = (TextView) findViewById(R.id.tv_listen_read);
        ll_eye = (LinearLayout) findViewById(R.id.ll_eye);
        iv_eye = (ImageView) findViewById(R.id.iv_eye);
        tv_eye = (TextView) findViewById(R.id.tv_eye);
    }

    /**
     * Attaches this dialog as the click listener of every clickable row, button and back arrow;
     * onClick then dispatches on the view id.
     */
    private void initEvent() {
        tv_subtract.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        llFont.setOnClickListener(this);
        llBookHeight.setOnClickListener(this);
        llBookAnimation.setOnClickListener(this);
        ll_bg_1.setOnClickListener(this);
        ll_bg_2.setOnClickListener(this);
        ll_bg_3.setOnClickListener(this);
        ll_bg_4.setOnClickListener(this);
        ll_bg_5.setOnClickListener(this);
        iv_font_back.setOnClickListener(this);
        rl_font_system.setOnClickListener(this);
        rl_font_song.setOnClickListener(this);
        rl_font_hei.setOnClickListener(this);
        rl_font_kai.setOnClickListener(this);
        iv_night_back.setOnClickListener(this);
        tv_night_open.setOnClickListener(this);
        tv_night_close.setOnClickListener(this);
        iv_line_back.setOnClickListener(this);
        rl_line_small.setOnClickListener(this);
        rl_line_default.setOnClickListener(this);
        rl_line_big.setOnClickListener(this);
        iv_orientation_back.setOnClickListener(this);
        rl_orientation_one.setOnClickListener(this);
        rl_orientation_two.setOnClickListener(this);
        tv_listen_read.setOnClickListener(this);
        ll_eye.setOnClickListener(this);
    }

    /**
     * Runs on every show, unlike onCreate. Panel visibility, theme colors and the orientation
     * checkmark are refreshed here so each opening reflects the current Config.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setView();
        setnight();
        setStartOrientation();
    }

    /**
     * The font, line-spacing and back-arrow cases only swap panel visibility. The other cases
     * update the visible checkmark or icon first and then save the value or fire a callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subtract:
                subtractFontSize();
                break;
            case R.id.tv_add:
                addFontSize();
                break;
            // Opens the typeface sub-panel; its checkmarks were already set from Config in
            // onCreate and are kept current by the typeface cases below.
            case R.id.ll_font:
                ll_setting.setVisibility(View.GONE);
                ll_font_list.setVisibility(View.VISIBLE);
                break;
            // Refreshes the line-spacing checkmarks from Config before opening that panel, so the
            // panel shows the stored code on entry.
            case R.id.ll_book_height:
                setStartLine();
                ll_setting.setVisibility(View.GONE);
                ll_line_list.setVisibility(View.VISIBLE);
                break;
            // Each background row first saves and reports the choice, then moves the checkmark;
            // for example, ll_bg_3 stores background type 3 and shows only iv_bg3.
            case R.id.ll_bg_1:
                setBookBg(1);
                selectBg(1);
                break;
            case R.id.ll_bg_2:
                setBookBg(2);
                selectBg(2);
                break;
            case R.id.ll_bg_3:
                setBookBg(3);
                selectBg(3);
                break;
            case R.id.ll_bg_4:
                setBookBg(4);
                selectBg(4);
                break;
            case R.id.ll_bg_5:
                setBookBg(5);
                selectBg(5);
                break;
            // Does not change any stored setting here; it only asks the listener to switch page
            // mode.
            case R.id.ll_book_animation:
                setPageMode();
                break;
            case R.id.iv_font_back:
                ll_font_list.setVisibility(View.GONE);
                ll_setting.setVisibility(View.VISIBLE);
                break;
            // The system typeface is identified by an empty path, both for the checkmark and for
            // Config.setTypeface.
            case R.id.rl_font_system:
                selectTypeface("");
                setTypeface("");
                break;
            case R.id.rl_font_song:
                selectTypeface("font/simhei.ttf");
                setTypeface("font/simhei.ttf");
                break;
            case R.id.rl_font_hei:
                selectTypeface("font/simhei.ttf");
                setTypeface("font/simhei.ttf");
                break;
            case R.id.rl_font_kai:
                selectTypeface("font/simkai.ttf");
                setTypeface("font/simkai.ttf");
                break;
            case R.id.iv_night_back:
                ll_setting.setVisibility(View.VISIBLE);
                ll_night_list.setVisibility(View.GONE);
                break;
            // Moves the checkmark to the open row and reports true through changeNight; the dialog
            // does not write the night flag to Config in this branch.
            case R.id.tv_night_open:
                iv_night_open.setVisibility(View.VISIBLE);
                iv_night_close.setVisibility(View.GONE);
                setNight(true);
                break;
            case R.id.tv_night_close:
                iv_night_open.setVisibility(View.GONE);
                iv_night_close.setVisibility(View.VISIBLE);
                setNight(false);
                break;
            case R.id.iv_line_back:
                ll_line_list.setVisibility(View.GONE);
                ll_setting.setVisibility(View.VISIBLE);
                break;
            // Stores row-spacing code 1, 2 or 3 in Config. The pixel value passed to
            // changeLineSpace comes only from the current font size through UIUtils.dpToPx, so
            // each of the three rows passes the same number for a given font size.
            case R.id.rl_line_small:
                iv_line_small.setVisibility(View.VISIBLE);
                iv_line_default.setVisibility(View.GONE);
                iv_line_big.setVisibility(View.GONE);
                config.setRowSpacting(1);
                changeLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), config.getFontSize()));
                break;
            case R.id.rl_line_default:
                iv_line_small.setVisibility(View.GONE);
                iv_line_default.setVisibility(View.VISIBLE);
                iv_line_big.setVisibility(View.GONE);
                config.setRowSpacting(2);
                changeLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), config.getFontSize()));
                break;
            case R.id.rl_line_big:
                iv_line_small.setVisibility(View.GONE);
                iv_line_default.setVisibility(View.GONE);
                iv_line_big.setVisibility(View.VISIBLE);
                config.setRowSpacting(3);
                changeLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), config.getFontSize()));
                break;
            // Re-reads the stored orientation when leaving the panel, so the checkmarks match
            // Config even if the listener did not save the choice.
            case R.id.iv_orientation_back:
                ll_orientation_list.setVisibility(View.GONE);
                ll_setting.setVisibility(View.VISIBLE);
                setStartOrientation();
                break;
            // Marks row one and reports true through changeOrientation; row two below reports
            // false.
            case R.id.rl_orientation_one:
                iv_orientation_one.setVisibility(View.VISIBLE);
                iv_orientation_two.setVisibility(View.GONE);
                setOrientation(true);
                break;
            case R.id.rl_orientation_two:
                iv_orientation_one.setVisibility(View.GONE);
                iv_orientation_two.setVisibility(View.VISIBLE);
                setOrientation(false);
                break;
            case R.id.tv_listen_read:
                setListen();
                break;
            // Flips the stored eye-care flag and sets the matching icon for the current theme:
            // turning eye care off shows the open icon and turning it on shows the shut icon, in
            // the _n variant at night and the _d variant by day.
            case R.id.ll_eye:
                if (config.getEyeCare()) {
                    config.setEyeCare(false);
                    if (config.getDayOrNight()) {
                        iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_open_n);
                    } else {
                        iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_open_d);
                    }

                } else {
                    config.setEyeCare(true);
                    if (config.getDayOrNight()) {
                        iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_shut_n);
                    } else {
                        iv_eye.setBackgroundResource(R.mipmap.read_icon_eye_shut_d);
                    }
                }
                // The listener is told only that eye care changed; it has to read the new value
                // from Config.
                setchangeEye();
                break;
        }
    }

    /**
     * Shows only the checkmark for background type 1 to 5, and type 0 hides all five. Any other
     * value leaves the checkmarks as they were.
     */
    private void selectBg(int type) {
        switch (type) {
            case 0:
                iv_bg1.setVisibility(View.GONE);
                iv_bg2.setVisibility(View.GONE);
                iv_bg3.setVisibility(View.GONE);
                iv_bg4.setVisibility(View.GONE);
                iv_bg5.setVisibility(View.GONE);
                break;
            case 1:
                iv_bg1.setVisibility(View.VISIBLE);
                iv_bg2.setVisibility(View.GONE);
                iv_bg3.setVisibility(View.GONE);
                iv_bg4.setVisibility(View.GONE);
                iv_bg5.setVisibility(View.GONE);
                break;
            case 2:
                iv_bg1.setVisibility(View.GONE);
                iv_bg2.setVisibility(View.VISIBLE);
                iv_bg3.setVisibility(View.GONE);
                iv_bg4.setVisibility(View.GONE);
                iv_bg5.setVisibility(View.GONE);
                break;
            case 3:
                iv_bg1.setVisibility(View.GONE);
                iv_bg2.setVisibility(View.GONE);
                iv_bg3.setVisibility(View.VISIBLE);
                iv_bg4.setVisibility(View.GONE);
                iv_bg5.setVisibility(View.GONE);
                break;
            case 4:
                iv_bg1.setVisibility(View.GONE);
                iv_bg2.setVisibility(View.GONE);
                iv_bg3.setVisibility(View.GONE);
                iv_bg4.setVisibility(View.VISIBLE);
                iv_bg5.setVisibility(View.GONE);
                break;
            case 5:
                iv_bg1.setVisibility(View.GONE);
                iv_bg2.setVisibility(View.GONE);
                iv_bg3.setVisibility(View.GONE);
                iv_bg4.setVisibility(View.GONE);
                iv_bg5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Maps a font asset path to its checkmark; the empty string means the system font. A path that
     * matches no branch leaves the checkmarks unchanged.
     */
    private void selectTypeface(String type) {
        if (type.equals("")) {
            iv_font_system.setVisibility(View.VISIBLE);
            iv_font_song.setVisibility(View.GONE);
            iv_font_kai.setVisibility(View.GONE);
            iv_font_hei.setVisibility(View.GONE);
        } else if (type.equals("font/simhei.ttf")) {
            iv_font_system.setVisibility(View.GONE);
            iv_font_song.setVisibility(View.GONE);
            iv_font_kai.setVisibility(View.GONE);
            iv_font_hei.setVisibility(View.VISIBLE);
        } else if (type.equals("font/simhei.ttf")) {
            iv_font_system.setVisibility(View.GONE);
            iv_font_song.setVisibility(View.VISIBLE);
            iv_font_kai.setVisibility(View.GONE);
            iv_font_hei.setVisibility(View.GONE);
        } else if (type.equals("font/simkai.ttf")) {
            iv_font_system.setVisibility(View.GONE);
            iv_font_song.setVisibility(View.GONE);
            iv_font_hei.setVisibility(View.GONE);
            iv_font_kai.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards a listen request to the listener; nothing is stored in Config.
     */
    public void setListen() {
        if (mSettingListener != null) mSettingListener.changeListen();
    }

    /**
     * Forwards a page-mode request to the listener; nothing is stored in Config.
     */
    public void setPageMode() {
        if (mSettingListener != null) mSettingListener.changePageMode();
    }

    /**
     * Picking a background also turns the stored night flag off before saving the background type,
     * so a chosen background is shown in day mode.
     */
    public void setBookBg(int type) {
        config.setDayOrNight(false);
        config.setBookBg(type);
        if (mSettingListener != null) {
            mSettingListener.changeBookBg(type);
        }
    }

    /**
     * Saves the path first, then asks Config to build the Typeface from that same path and hands
     * the result to the listener.
     */
    public void setTypeface(String name) {
        config.setTypeface(name);
        // For the empty system path, the resulting Typeface depends entirely on
        // Config.getTypeface.
        Typeface typeface = config.getTypeface(name);
        if (mSettingListener != null) {
            mSettingListener.changeTypeFace(typeface);
        }
    }

    /**
     * Converts a fraction to seek bar progress by multiplying by 100 and truncating; for example,
     * 0.5 becomes 50.
     */
    public void setBrightness(float brightness) {
        sb_brightness.setProgress((int) (brightness * 100));
    }

    /**
     * Only reports the on/off choice; storing the night flag is left to the listener.
     */
    public void setNight(boolean brightness) {
        if (mSettingListener != null) {
            mSettingListener.changeNight(brightness);
        }
    }

    /**
     * Only reports the orientation choice; storing it is left to the listener.
     */
    public void setOrientation(boolean brightness) {
        if (mSettingListener != null) {
            mSettingListener.changeOrientation(brightness);
        }
    }

    /**
     * 设置 全屏
     */
    private void applyCompat() {
        // Returns without changing the window on devices below Android KitKat (API 19).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Returns Dialog.isShowing boxed as a Boolean.
     */
    public Boolean isShow() {
        return isShowing();
    }


    /**
     * Saves the pixel spacing to Config and then reports the same value to the listener.
     */
    private void changeLineSpace(int spacing) {
        config.setLineSpace(spacing);
        if (mSettingListener != null) mSettingListener.changeLineSpace(spacing);
    }

    /**
     * Forwards the eye-care change to the listener if one is attached.
     */
    private void setchangeEye() {
        if (mSettingListener != null) mSettingListener.changeEye();
    }

    /**
     * Increases the font size by 2 and keeps the title size 5 above it; for example, 17 becomes 19
     * with a title size of 24. The line space in Config and in the listener is recomputed from the
     * new size in dp.
     */
    private void addFontSize() {
        if (currentFontSize < FONT_SIZE_MAX) {
            currentFontSize = currentFontSize + 2;
            tv_size.setText(currentFontSize + "");
            config.setFontSize(currentFontSize);
            // The title size is always stored as the body size plus 5.
            config.setTitleFontSize(currentFontSize + 5);
            // Line space is derived from the font size each time, so any earlier value from the
            // line-spacing rows is overwritten by a size change.
            config.setLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), currentFontSize));

            if (mSettingListener != null) {
                mSettingListener.changeFontSize(currentFontSize);
                mSettingListener.changeLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), currentFontSize));
            }
        }
    }

    /**
     * Resets the size to the reading_default_text_size dimension. getDimension returns pixels
     * scaled for the screen density, and the int cast drops the fraction. Unlike add and subtract,
     * this does not update the line space.
     */
    private void defaultFontSize() {
        currentFontSize = (int) getContext().getResources().getDimension(R.dimen.reading_default_text_size);
        tv_size.setText(currentFontSize + "");
        config.setFontSize(currentFontSize);
        config.setTitleFontSize(currentFontSize + 5);
        if (mSettingListener != null) {
            mSettingListener.changeFontSize(currentFontSize);
        }
    }

    /**
     * Mirror of addFontSize: decreases the size by 2 while the current size is above 15, for
     * example from 17 to 15 with a title size of 20, and then recomputes and reports the line
     * space.
     */
    private void subtractFontSize() {
        if (currentFontSize > FONT_SIZE_MIN) {
            currentFontSize = currentFontSize - 2;
            tv_size.setText(currentFontSize + "");
            config.setFontSize(currentFontSize);
            config.setTitleFontSize(currentFontSize + 5);
            config.setLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), currentFontSize));
            if (mSettingListener != null) {
                mSettingListener.changeFontSize(currentFontSize);
                mSettingListener.changeLineSpace((int) UIUtils.dpToPx(UIUtils.getContext(), currentFontSize));
            }
        }
    }

    /**
     * Divides the progress by 100 to get a fraction; for example, a progress of 45 becomes 0.45.
     * The system-light flag and the light level are both saved before the listener is notified.
     */
    public void changeBright(Boolean isSystem, int progress) {
        // Dividing as double keeps the fraction that integer division would drop.
        double brightness = (double) progress / 100;
        config.setSystemLight(isSystem);
        config.setLight((float) brightness);

        if (mSettingListener != null) {
            mSettingListener.changeSystemBright(isSystem, (float) brightness);
        }
    }


    /**
     * Replaces any previous listener; passing null stops all callbacks, while Config is still
     * updated.
     */
    public void setSettingListener(SettingListener settingListener) {
        mSettingListener = settingListener;
    }


}
