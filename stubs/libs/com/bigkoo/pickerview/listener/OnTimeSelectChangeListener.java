// Stand-in for Android-PickerView (com.bigkoo.pickerview): told each time the user turns the picker.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
