/*
 * Binds and clears the three views of the income screen using ButterKnife. The constructor looks
 * up each required view by id and assigns it to the activity's package-visible fields. unbind
 * drops the target and sets those fields back to null, and may run only once.
 */
package com.obvelix.FuzhuReader.activity.myincome;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;

public class MyincomeActivity_ViewBinding implements Unbinder {
    private MyincomeActivity target;

    public MyincomeActivity_ViewBinding(MyincomeActivity target) {
        // The window's decor view is the root searched for the ids below.
        this(target, target.getWindow().getDecorView());
    }

    public MyincomeActivity_ViewBinding(MyincomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is of
        // another type, so layout and field must agree.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingScaleTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_sign_huangdou = Utils.findRequiredViewAsType(source, R.id.tv_sign_huangdou, "field 'tv_sign_huangdou'", TextView.class);
    }

    @Override
    public void unbind() {
        MyincomeActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewpager = null;
        target.tv_sign_huangdou = null;
    }
}
