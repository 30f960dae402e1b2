package com.obvelix.FuzhuReader.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * 新人福利 弹框（已登录：领取）
 * The same dialog as WelfareDialog, offering to claim the gift instead of to log in.
 */
public class WelfareClaimDialog extends WelfareDialog {

    public WelfareClaimDialog(Context context, Activity activity) {
        super(context, activity, "新人专享会员福利已送达，快来领取吧", "立即领取");
    }
}
