package com.obvelix.FuzhuReader.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obvelix.FuzhuReader.activity.H5StackActivity;

/**
 * 协议链接文字
 * A tap opens the page in H5StackActivity under the given title. The span leaves the text's
 * colour to the caller and draws no underline.
 */
public class MyClickableSpan extends ClickableSpan {

    private final String title;
    private final String url;
    private final Activity activity;

    public MyClickableSpan(String title, String url, Activity activity) {
        this.title = title;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, H5StackActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
