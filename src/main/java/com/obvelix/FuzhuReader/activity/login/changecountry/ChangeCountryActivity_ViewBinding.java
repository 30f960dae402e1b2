/*
 * Finds the activity's four annotated views by id, stores them in its fields, and clears them
 * again on unbind.
 */
package com.obvelix.FuzhuReader.activity.login.changecountry;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.ViewPagerList.RefreshLayout;

public class ChangeCountryActivity_ViewBinding implements Unbinder {
  private ChangeCountryActivity target;

  /**
   * With only the activity given, views are searched under its window's decor view, so the layout
   * must already be set.
   */
  public ChangeCountryActivity_ViewBinding(ChangeCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCountryActivity_ViewBinding(ChangeCountryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", RefreshLayout.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", RecyclerView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_bg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tv_bg'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCountryActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.lvCountry = null;
    target.lv_list = null;
    target.tv_bg = null;
  }
}
