/*
 * Shows a consent dialog whose body text links to two agreement pages and whose two buttons decide
 * whether the app goes on. onCreate inflates the layout, binds the views through ButterKnife,
 * blocks outside-touch dismissal and then runs init, which sizes the window and builds the styled,
 * clickable text. Agreeing forwards to the SendListener set by the caller. Declining finishes the
 * activities held in the static activityList and ends the process.
 */
package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.MyClickableSpan;

import java.util.LinkedList;
import java.util.List;

public class PrivacyDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_consent)
    TextView tvConsent;
    @BindView(R.id.tv_disagree)
    TextView tvDisagree;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private Context context;
    private Activity activity;
    private boolean Cancelable;
    String FIRST_LOGIN_SP_NAME = "first_login_ap";
    String SP_WORD_START_TIME = "start_time";
    /**
     * Shared by every instance. The disagree button finishes each entry, so an activity that is
     * not in this list stays unfinished until the process exits.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    /**
     * The activity is handed to each MyClickableSpan along with a title and a page address. The
     * context supplies the dialog theme and the screen width used in init.
     */
    public PrivacyDialog(Activity activity, Context context, boolean Cancelable) {
        super(context, R.style.PrivacyDialog);
        this.context = context;
        this.Cancelable = Cancelable;
        this.activity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Binding must come after setContentView, because the binding looks up every annotated id
        // in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Touches outside must not close the dialog, nor back when it is made not cancelable. The
        // only ways out are the two buttons.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(Cancelable);
        init();
    }

    private void init() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // Example: a screen 1080 pixels wide gives a dialog 864 pixels wide. The int cast drops
        // any fraction.
        lp.width = (int) (0.8 * width); // 宽度为屏幕的0.8
        dialogWindow.setAttributes(lp);


        //隐私政策内容部分
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        String str = "欢迎使用腐竹免费小说，我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、储存和共享个人信息的情况以及您享有的相关权利。\n" +
                "\n" +
                "1.我们会申请电话权限（设备标识信息）用于统计和账户安全风控，您有权拒绝或取消授权，取消后将不会影响您使用我们提供的其它服务；\n" +
                "2.我们会申请存储权限，用于向您提供阅读、语音听书、清理缓存功能；\n" +
                "3.我们可能会申请相机权限，用于更改头像，您有权拒绝或取消授权，取消后将不会影响您使用我们提供的其它服务；\n" +
                "4.我们会采取业界先进的安全保护措施保护您的信息安全；\n" +
                "5.未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n" +
                "6.您可以访问、更正、删除您的个人信息，我们也提供注销账号的渠道。\n" +
                "如果您同意请点击“同意并继续”按钮以接受我们的服务。\n" +
                "\n" +
                "*您可在APP内“我的-设置-关于腐竹”页面随时查看《用户协议》和《隐私政策》详细条款。";
        SpannableString s = new SpannableString(str);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#FF507E"));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FF507E"));
        ClickableSpan clickableSpan1 = new MyClickableSpan("用户协议", "http://h5.docs.example//fuzhu_html/useragreement.html",activity);
        ClickableSpan clickableSpan2 = new MyClickableSpan("隐私政策", "http://h5.docs.example//fuzhu_html/andprivacy.html",activity);
        // Offsets count chars of str from 0. The opening sentence puts 《 at index 16 and 》 at
        // index 21, so [16,22) covers 《用户协议》 with its brackets, and [23,29) covers 《隐私政策》. Any
        // edit to the text before these titles shifts them, and every span offset must move with
        // it.
        s.setSpan(clickableSpan1, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(fcs1, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        s.setSpan(clickableSpan2, 23, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(fcs2, 23, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Replaces the scrolling method set above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and the clickable spans now also
        // receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(s);
    }

    @OnClick({R.id.tv_disagree, R.id.tv_consent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disagree:
                // Each listed activity is finished before System.exit(0) ends the process. With an
                // empty list, only the exit happens.
                for (Activity activity : activityList) {
                    activity.finish();
                }
                System.exit(0);
            case R.id.tv_consent:
                // Consent does not dismiss the dialog here, so closing it is left to the listener.
                setSend();
                break;
        }
    }

    private SendListener mSendListener;

    public interface SendListener {
        void Send();
    }

    /**
     * Passing null makes the consent button do nothing.
     */
    public void setSendListener(SendListener sendListener) {
        this.mSendListener = sendListener;
    }

    private void setSend() {
        if (mSendListener != null) {
            mSendListener.Send();
        }
    }

}
