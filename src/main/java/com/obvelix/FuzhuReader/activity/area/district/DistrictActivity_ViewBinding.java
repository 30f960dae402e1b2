/*
 * Binds the lv_area field of a DistrictActivity to the list view with that id. When no source view
 * is given, it looks the view up under the window's decor view. unbind clears the field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.activity.area.district;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DistrictActivity_ViewBinding implements Unbinder {
  private DistrictActivity target;

  public DistrictActivity_ViewBinding(DistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistrictActivity_ViewBinding(DistrictActivity target, View source) {
    this.target = target;

    target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
  }

  @Override
  public void unbind() {
    DistrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_area = null;
  }
}
