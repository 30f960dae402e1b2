/*
 * Ties a clear button's visibility to whether an EditText holds text, and empties the field when
 * the button is clicked. Each call adds another watcher and replaces the click listener, so call
 * it once per field.
 */
package com.obvelix.FuzhuReader.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框清除按钮：有内容时显示，点击清空
 */
public class EditTextUtils {

    public static void clearButtonListener(final EditText editText, final View clearView) {
        // Sets the starting state, because the watcher reacts only to later edits.
        clearView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting "" fires onTextChanged with length 0, which hides the button again.
        clearView.setOnClickListener(v -> editText.setText(""));
    }
}
