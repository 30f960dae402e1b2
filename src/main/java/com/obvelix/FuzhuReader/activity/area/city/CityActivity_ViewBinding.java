/*
 * Binds the city screen's list view by id and releases it on unbind.
 */
package com.obvelix.FuzhuReader.activity.area.city;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    public CityActivity_ViewBinding(CityActivity target) {
        // With no root given, the lookup searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a ListView.
        target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // A repeated unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_area = null;
    }
}
