/*
 * Adds nothing to SnapCountDownTimerView; it only gives the same countdown a separate class name.
 */
package com.obvelix.FuzhuReader.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 拼团详情页的倒计时，与列表中的 SnapCountDownTimerView 相同
 */
public class SnapUpCountDownTimerView extends SnapCountDownTimerView {

    public SnapUpCountDownTimerView(Context context) {
        super(context);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
