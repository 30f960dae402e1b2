/*
 * Dialog that shows a layout supplied by the caller, with no title bar.
 */
package com.obvelix.FuzhuReader.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * 加载中弹框
 * Shows the layout given to the constructor, without a title.
 */
public class LoadingDialog extends Dialog {

    private final int layoutRes;

    public LoadingDialog(Activity activity, int layoutRes) {
        super(activity);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }
}
