/*
 * Full-screen guide overlay. The themed constructor inflates dialog_reading_guide up front,
 * onCreate shows it under a transparent status bar, and a tap on fl_reading_guide dismisses it.
 * getCustomView exposes the inflated view.
 */
package com.obvelix.FuzhuReader.ReadList.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obvelix.FuzhuReader.R;

import java.lang.reflect.Field;

/**
 *
 * Desc: 阅读指导Dialog
 */
public class ReadingGuideDialog extends Dialog {

    private View customView;

    public ReadingGuideDialog(Context context) {
        super(context);
    }

    public ReadingGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated here rather than in onCreate, so getCustomView returns the view before the
        // dialog is shown.
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_reading_guide, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
        Window window = getWindow();
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS arrived in API 21, so older
        // releases keep the default bar.
        if (window != null && Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // From API 24 a private DecorView field sets a semi-transparent status bar scrim, and
            // reflection sets it to transparent. Any exception is caught, so the dialog still
            // opens with the scrim.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }

        customView.findViewById(R.id.fl_reading_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public View getCustomView() {
        return customView;
    }
}
