// Stand-in for Android-PickerView (com.bigkoo.pickerview): told the time the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view that the picker was shown for. */
    void onTimeSelect(Date date, View v);
}
