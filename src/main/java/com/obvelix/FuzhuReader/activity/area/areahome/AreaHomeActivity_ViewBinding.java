/*
 * Binds the activity's list view by id and lets the binding be released again.
 */
package com.obvelix.FuzhuReader.activity.area.areahome;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class AreaHomeActivity_ViewBinding implements Unbinder {
    private AreaHomeActivity target;

    public AreaHomeActivity_ViewBinding(AreaHomeActivity target) {
        // With no root given, the lookup searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AreaHomeActivity_ViewBinding(AreaHomeActivity target, View source) {
        this.target = target;

        // Fails with an exception if no view has this id or the view is not a ListView.
        target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    }

    @Override
    public void unbind() {
        AreaHomeActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_area = null;
    }
}
