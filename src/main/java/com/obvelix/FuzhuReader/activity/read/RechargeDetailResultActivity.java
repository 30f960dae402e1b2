/*
 * Shows a payment-result screen with an animated GIF and a 3-second countdown, then closes itself.
 * initDate shows the starting count and schedules the runnable one second later. Each run lowers
 * the count, shows it and reschedules itself until the count hits zero, then finishes the
 * activity. The back key and the title-bar button close the screen early, and the back key also
 * removes the pending tick.
 */
package com.obvelix.FuzhuReader.activity.read;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.base.BaseActivity;

public class RechargeDetailResultActivity extends BaseActivity {
    @BindView(R.id.tv_location)
    TextView  tv_location;
    @BindView(R.id.location_image)
    ImageView location_image;
    /**
     * Trace: 3 is shown at start, 2 after one second, 1 after two, and at three seconds time
     * becomes 0 and the screen finishes.
     */
    private  int time=3;  //延时3s自动结束页面 返回
    /**
     * The no-argument Handler runs posted tasks on the thread that built the activity, here the UI
     * thread, so the runnable may touch views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time-=1;
            if (time!=0){
                tv_location.setText(""+time);
                handler.postDelayed(this,1000);
            }else {
                // Removing callbacks drops any tick still queued before the page closes.
                handler.removeCallbacks(runnable);
                finish();
            }

        }
    };
    @Override
    protected int getLayout() {
        return R.layout.recharge_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 设置沉浸式状态栏
        setStatusBarTranslucent();
        setStatusBarColor(R.color.white);
        setTitleBar("支付结果", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initDate() {
        // Only the first tick is delayed; the starting value is set directly just below, so 3
        // shows at once.
        handler.postDelayed(runnable,1000);
        tv_location.setText(""+time);
        Glide.with(this)
                .asGif()
                .load(R.drawable.daojishi).into(location_image);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Removing the pending tick first keeps it from running after the page has been closed
            // by the back key.
            handler.removeCallbacks(runnable);
            finish();
            // Returning true consumes the back press, so the default handling does not run as
            // well.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
