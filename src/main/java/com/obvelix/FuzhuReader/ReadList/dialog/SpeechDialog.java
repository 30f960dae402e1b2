/*
 * A read-aloud settings panel that sits at the bottom of the screen at full width. It switches
 * between an online voice list and two offline voice buttons, and it passes each choice to a
 * SpeechListener. The state field picks the mode: 0 shows the horizontal list backed by
 * ListenerTypeAdapter, and 1 shows the woman and man pair. Voice indexes, the slider value and the
 * day/night flag are read from and written to Config, so onCreate restores the last choices and
 * setnight repaints colors and highlights on each onStart. Without a listener, voice and slider
 * changes still update Config but are not forwarded.
 */
package com.obvelix.FuzhuReader.ReadList.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.ReadList.Config;
import com.obvelix.FuzhuReader.activity.read.BookNewReadActivity;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.view.HorizontalListView;

/**
 * 朗读设置
 */

public class SpeechDialog extends Dialog implements View.OnClickListener {
    private SeekBar sbProgress;//音量调节
    /**
     * Labels of the online voices. Its length is the adapter's item count, so an online voice
     * index runs from 0 to 4 and is the same number passed to setType.
     */
    private  String[] wifeString={"普通女声","普通男声","特别男声","情感男声","情感儿童声"};
    private TextView listenerWife,listener_woman,listener_man;
    private LinearLayout ll_less;
    private HorizontalListView hlv_listener_wife;//在线语音选择
    private TextView tvListenerPre,tvListenerNext;//上一章,下一章
    private LinearLayout llListenerTiming;//定时
    private LinearLayout llListenerOut;//退出朗读
    private SpeechListener mSpeechListener;
    private ListenerTypeAdapter mTypeAdapter;
    /**
     * Current panel mode: 0 means the online list is visible and 1 means the offline buttons are.
     * onCreate sets it from network availability, and a click on listener_wife flips it.
     */
    private int state=0;
    /**
     * Created in onCreate, and setnight and the adapter's getView both read it, so neither can run
     * before onCreate.
     */
    private Config config;
    private LinearLayout ll_dialog_speech;
    private TextView tv_slow,tv_fast,tv_listener_timing;
    private ImageView iv_listener_timing;


    private SpeechDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SpeechDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Public entry point, which applies the setting_dialog style through the private two-argument
     * constructor.
     */
    public SpeechDialog(Context context) {
        this(context, R.style.setting_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_speech);
        mTypeAdapter=new ListenerTypeAdapter();
        config=new Config(UIUtils.getContext());
        // 初始化视图
        assignViews();
        // 初始化事件
        initEvent();
        // 宽度铺满屏幕
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // Stretches the window to the default display's pixel width so the panel spans the whole
        // bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        // Picks the starting mode from connectivity, checked through the reading activity's static
        // instance rather than this dialog's context. If connected, the dialog opens online with
        // the saved online voice; otherwise it opens offline with the saved offline voice. Each
        // branch also calls setType with that index.
        if (UIUtils.isNetworkAvailable(BookNewReadActivity.instance)){//有网络
             background(1);
             ll_less.setVisibility(View.GONE);
             hlv_listener_wife.setVisibility(View.VISIBLE);
             setType((int)config.getOnLineVoice());
             // changeSelected notifies only when the index differs from the adapter's current one.
             // The explicit notify after it forces a redraw even when the saved voice is 0, the
             // adapter's default.
             mTypeAdapter.changeSelected((int)config.getOnLineVoice());
             mTypeAdapter.notifyDataSetChanged();
             state=0;
        }else {//无网络
             background(0);
             ll_less.setVisibility(View.VISIBLE);
             hlv_listener_wife.setVisibility(View.GONE);
             selector((int)config.getOffLineVoice());
             setType((int)config.getOffLineVoice());
             state=1;
        }
        // The adapter is attached after the branch, and its highlight is already set, so the list
        // draws with the saved voice on first layout.
        hlv_listener_wife.setAdapter(mTypeAdapter);
        // The slider works in tenths: a stored 0.7 becomes progress 7, and onProgressChanged
        // divides back by ten. initEvent has already registered the seek listener, so if this call
        // changes the progress it fires onProgressChanged and primes pro.
        sbProgress.setProgress(Math.round(config.getSpeechSmart()*10));//设置初始值
        // Pushes the stored value to the listener once at open so playback matches the slider.
        setVolume(config.getSpeechSmart());//设置音量大小
    }

    /**
     * 初始化视图
     */
    private void assignViews() {
        sbProgress = (SeekBar) findViewById(R.id.sb_progress);
        listenerWife=(TextView)findViewById(R.id.listener_wife);
        ll_less=(LinearLayout)findViewById(R.id.ll_less);
        listener_woman=(TextView)findViewById(R.id.listener_woman);
        listener_man=(TextView)findViewById(R.id.listener_man);
        hlv_listener_wife=(HorizontalListView)findViewById(R.id.hlv_listener_wife);
        tvListenerPre=(TextView)findViewById(R.id.tv_listener_pre);
        llListenerTiming=(LinearLayout)findViewById(R.id.ll_listener_timing);
        llListenerOut=(LinearLayout)findViewById(R.id.ll_listener_out);
        tvListenerNext=(TextView)findViewById(R.id.tv_listener_next);
        ll_dialog_speech=(LinearLayout)findViewById(R.id.ll_dialog_speech);
        tv_slow=(TextView)findViewById(R.id.tv_slow);
        tv_fast=(TextView)findViewById(R.id.tv_fast);
        iv_listener_timing=(ImageView)findViewById(R.id.iv_listener_timing);
        tv_listener_timing=(TextView)findViewById(R.id.tv_listener_timing);
    }
    @Override
    protected void onStart() {
        super.onStart();
        setnight();
    }
    //设置夜间模式
    private void setnight(){
       // True selects the dark palette. The same flag decides colors in selector and in the
       // adapter's getView.
       if (config.getDayOrNight()){
           ll_dialog_speech.setBackgroundResource(R.color.black1);
           //设置进度条白天黑夜模式
           sbProgress.setThumb(getContext().getResources().getDrawable(R.mipmap.read_icon_slide_w));
           Rect bounds = sbProgress.getProgressDrawable().getBounds();
           //需要在设置背景以前获得之前的背景的bounds。（因为设置完背景后，原来的Drawable的bounds会为空，又需要从新设置。）
           sbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progressnigntdrawable));
           sbProgress.getProgressDrawable().setBounds(bounds);
           tv_slow.setTextColor(getContext().getResources().getColor(R.color.greyB3));
           tv_fast.setTextColor(getContext().getResources().getColor(R.color.greyB3));
           iv_listener_timing.setBackgroundResource(R.mipmap.read_icon_timing_n);
           tv_listener_timing.setTextColor(getContext().getResources().getColor(R.color.greyB3));
           listenerWife.setTextColor(getContext().getResources().getColor(R.color.greyB3));
           tvListenerPre.setTextColor(getContext().getResources().getColor(R.color.greyB3));
           tvListenerNext.setTextColor(getContext().getResources().getColor(R.color.greyB3));
       }else {
           ll_dialog_speech.setBackgroundResource(R.color.white);
           //设置进度条白天黑夜模式
           sbProgress.setThumb(getContext().getResources().getDrawable(R.mipmap.read_icon_slide));
           Rect bounds = sbProgress.getProgressDrawable().getBounds();
           //需要在设置背景以前获得之前的背景的bounds。（因为设置完背景后，原来的Drawable的bounds会为空，又需要从新设置。）
           sbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progressdrawable));
           sbProgress.getProgressDrawable().setBounds(bounds);
           tv_slow.setTextColor(getContext().getResources().getColor(R.color.black2));
           tv_fast.setTextColor(getContext().getResources().getColor(R.color.black2));
           iv_listener_timing.setBackgroundResource(R.mipmap.read_icon_timing);
           tv_listener_timing.setTextColor(getContext().getResources().getColor(R.color.black2));
           listenerWife.setTextColor(getContext().getResources().getColor(R.color.black2));
           tvListenerPre.setTextColor(getContext().getResources().getColor(R.color.black2));
           tvListenerNext.setTextColor(getContext().getResources().getColor(R.color.black2));
       }
       //刷新类型
       mTypeAdapter.changeSelected((int)config.getOnLineVoice());
       mTypeAdapter.notifyDataSetChanged();
       selector((int)config.getOffLineVoice());
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last slider value in tenths, kept between callbacks because only the release saves
            // and forwards it.
            float pro;
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saving and forwarding only on release means that dragging from 3 to 8 sends a
                // single setVolume(0.8) instead of one call per step.
                config.setSpeechSmart(pro);//设置语音大小
                setVolume(pro);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Progress 5 becomes 0.5f, the inverse of the multiply by ten in onCreate.
                double progre=(double)progress;
                pro=(float)(progre/10);
            }
        });
        listenerWife.setOnClickListener(this);
        listener_woman.setOnClickListener(this);
        listener_man.setOnClickListener(this);
        tvListenerPre.setOnClickListener(this);
        llListenerTiming.setOnClickListener(this);
        llListenerOut.setOnClickListener(this);
        tvListenerNext.setOnClickListener(this);
        // Tapping an online voice saves its index, tells the listener and moves the highlight.
        // Only a tap persists the choice.
        hlv_listener_wife.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                config.setOnLineVoice(position);
                setType(position);
                mTypeAdapter.changeSelected(position);
            }
        });
        // Selection moves the highlight only and touches neither Config nor the listener, so the
        // saved voice stays the last one tapped.
        hlv_listener_wife.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mTypeAdapter.changeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Voice buttons save their index to Config before calling selector and setType. The
        // chapter, timing and exit controls only forward to the listener.
        switch (v.getId()) {
            case R.id.listener_wife:
                // Flips the mode and restores that mode's saved voice, mirroring the two branches
                // of onCreate. This includes telling the listener the voice index of the mode now
                // shown.
                if (state==0){//切换到离线
                    background(0);
                    ll_less.setVisibility(View.VISIBLE);
                    hlv_listener_wife.setVisibility(View.GONE);
                    selector((int)config.getOffLineVoice());
                    setType((int)config.getOffLineVoice());
                    state=1;
                }else {
                    background(1);
                    ll_less.setVisibility(View.GONE);
                    hlv_listener_wife.setVisibility(View.VISIBLE);
                    mTypeAdapter.changeSelected((int)config.getOnLineVoice());
                    mTypeAdapter.notifyDataSetChanged();
                    setType((int)config.getOnLineVoice());
                    state=0;
                }
                break;
            case R.id.listener_woman:
                // Offline voices use 0 for the woman button and 1 for the man button. These are
                // the same numbers the online list uses for its first two entries, since both go
                // through setType.
                config.setOffLineVoice(0);//离线女声
                selector(0);
                setType(0);
                break;
            case R.id.listener_man:
                config.setOffLineVoice(1);//离线男声
                selector(1);
                setType(1);
                break;
            case R.id.tv_listener_pre:
                setSpeech(0);
                break;
            case R.id.ll_listener_timing:
                setTiming();
                break;
            case R.id.ll_listener_out:
                setOutSpeech();
                break;
            case R.id.tv_listener_next:
                setSpeech(1);
                break;
        }
    }

    //设置在线/离线文字
    private void background(int ss){
        // Sets only the toggle's label: 0 shows offline, and any other value shows online.
        if (ss==0){//离线
            listenerWife.setText("离线");
        }else {
            listenerWife.setText("在线");
        }
    }
     //设置离线发音人选中的背景
    private void selector(int type){
        if (config.getDayOrNight()){//夜间
            if (type==0){//女声
                listener_woman.setTextColor(Color.parseColor("#B3B3B3"));
                listener_woman.setBackgroundResource(R.drawable.listener_night_seletor);
                listener_man.setTextColor(Color.parseColor("#B3B3B3"));
                listener_man.setBackgroundResource(R.drawable.listener_night_text);
            }else {
                listener_man.setTextColor(Color.parseColor("#FFFFFF"));
                listener_man.setBackgroundResource(R.drawable.listener_night_seletor);
                listener_woman.setTextColor(Color.parseColor("#B3B3B3"));
                listener_woman.setBackgroundResource(R.drawable.listener_night_text);
            }
        }else {
            if (type==0){//女声
                listener_woman.setTextColor(Color.parseColor("#FFFFFF"));
                listener_woman.setBackgroundResource(R.drawable.listener_seletor);
                listener_man.setTextColor(Color.parseColor("#232526"));
                listener_man.setBackgroundResource(R.drawable.listener_text);
            }else {
                listener_man.setTextColor(Color.parseColor("#FFFFFF"));
                listener_man.setBackgroundResource(R.drawable.listener_seletor);
                listener_woman.setTextColor(Color.parseColor("#232526"));
                listener_woman.setBackgroundResource(R.drawable.listener_text);
            }
        }

    }
    /**
     * 设置上一章，下一章事件
     */
    private void setSpeech(int a) {
        // This and the other forwarding helpers below do nothing until setSpeechListener supplies
        // a listener.
        if (mSpeechListener != null) {
            mSpeechListener.changeSpeech(a);
        }
    }

    private void setType(int a){
        if (mSpeechListener != null) {
            mSpeechListener.setType(a);
        }
    }

    private void setOutSpeech() {
        if (mSpeechListener != null) {
            mSpeechListener.OutSpeech();
        }
    }

    /**
     * 显示定时
     */
    private void setTiming() {
        if (mSpeechListener != null) {
            mSpeechListener.setTiming();
        }
    }

    /**
     * 设置声音
     */
    private void setVolume(float value) {
        if (mSpeechListener != null) {
            mSpeechListener.setVolume(value);
        }
    }

    public void setSpeechListener(SpeechListener mSpeechListener) {
        this.mSpeechListener = mSpeechListener;
    }

    /**
     * 语音设置接口
     *
     */
    public interface SpeechListener {
        void changeSpeech(int type);// 0上一章，1下一章

        /**
         * Receives an online index from 0 to 4 or an offline index of 0 or 1, depending on the
         * visible mode.
         */
        void setType(int type);//设置发音人
        void setTiming();
        void OutSpeech();
        /**
         * The value is the slider progress divided by ten.
         */
        void setVolume(float value);
    }

    /**
     * Supplies one text cell per wifeString entry and highlights the cell at mSelect. The theme is
     * read from Config on every getView, so a notify is enough to repaint after a day/night
     * switch.
     */
    private class ListenerTypeAdapter extends BaseAdapter {
        /**
         * Starts at 0, which is why callers notify explicitly when the saved index may equal it.
         */
        int mSelect = 0;   //选中项
        private void changeSelected(int positon) {
            if (positon != mSelect) {
                mSelect = positon;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return wifeString.length;
        }

        @Override
        public Object getItem(int position) {
            // Items are identified by position alone, and getItem returns the boxed index rather
            // than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // Recycled cells keep their ViewHolder in the tag, so inflation and findViewById run
            // only for new cells. Each branch below resets both text color and background, because
            // a recycled cell may still carry another row's highlight.
            if (convertView==null){
                convertView=UIUtils.inflate(R.layout.hlv_listener_item);
                holder=new ViewHolder();
                holder.listener_type=(TextView) convertView.findViewById(R.id.listener_type);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }
            holder.listener_type.setText(wifeString[position]);
                if (config.getDayOrNight()){
                    // In night mode, selected and unselected cells share the same text color and
                    // differ only in background.
                    if (mSelect == position) {
                        holder.listener_type.setTextColor(Color.parseColor("#B3B3B3"));
                        holder.listener_type.setBackgroundResource(R.drawable.listener_night_seletor);
                    } else {
                        holder.listener_type.setTextColor(Color.parseColor("#B3B3B3"));
                        holder.listener_type.setBackgroundResource(R.drawable.listener_night_text);
                    }
                }else{
                    if (mSelect == position) {
                        holder.listener_type.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.listener_type.setBackgroundResource(R.drawable.listener_seletor);
                    }else {
                        holder.listener_type.setTextColor(Color.parseColor("#232526"));
                        holder.listener_type.setBackgroundResource(R.drawable.listener_text);
                    }
                }
            return convertView;
        }

        private final class ViewHolder
        {
            private TextView listener_type ;
        }

    }
}
