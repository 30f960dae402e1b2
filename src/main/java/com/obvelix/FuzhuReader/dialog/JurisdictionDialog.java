/*
 * Confirm/cancel dialog in the PrivacyDialog style whose two buttons only report to a
 * SendListener: confirm calls Send and cancel calls Cancel. Neither button closes the dialog
 * itself. It is sized to 80% of the screen width, never closes on an outside touch, and closes on
 * Back only when Cancelable is true.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.FuzhuReader.R;

public class JurisdictionDialog extends Dialog{
    private Context context;
    /**
     * Applied in onCreate through setCancelable. It controls Back only, since outside touches are
     * always blocked.
     */
    private boolean Cancelable;
    private Activity activity;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    public JurisdictionDialog(Activity activity, Context context, boolean Cancelable) {
        super(context, R.style.PrivacyDialog);
        this.context = context;
        this.Cancelable = Cancelable;
        this.activity = activity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jurisdiction);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(Cancelable);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The width is 80% of the screen's pixel width, truncated: 1080 px gives 864, and 1081 px
        // gives 864.8, which becomes 864.
        layoutParams.width = (int) (screenWidth * 0.8);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                setSend();
                break;
            case R.id.tv_cancel:
                setCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Should be set before the user can tap; with no listener, both buttons do nothing.
     */
    private SendListener mSendListener;

    public void setSendListener(SendListener Listener) {
        this.mSendListener = Listener;
    }

    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

    private void setCancel() {
        if (mSendListener != null) {
            mSendListener.Cancel();
        }
    }

    public interface SendListener {
        void Send();

        void Cancel();
    }
}
