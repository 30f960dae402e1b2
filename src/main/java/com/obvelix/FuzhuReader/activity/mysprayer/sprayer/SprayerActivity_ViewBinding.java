/*
 * Connects the three @BindView fields of SprayerActivity to views looked up by id, then sets them
 * back to null on unbind. findRequiredViewAsType throws when an id is absent or the view has a
 * different type. unbind can run only once per binding.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SprayerActivity_ViewBinding implements Unbinder {
  private SprayerActivity target;

  public SprayerActivity_ViewBinding(SprayerActivity target) {
    // Searches the activity's whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SprayerActivity_ViewBinding(SprayerActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_sprayer_list = Utils.findRequiredViewAsType(source, R.id.rv_sprayer_list, "field 'rv_sprayer_list'", RecyclerView.class);
    target.tv_sprayer_problem = Utils.findRequiredViewAsType(source, R.id.tv_sprayer_problem, "field 'tv_sprayer_problem'", TextView.class);
  }

  @Override
  public void unbind() {
    SprayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of clearing twice.
    this.target = null;

    target.refresh_layout = null;
    target.rv_sprayer_list = null;
    target.tv_sprayer_problem = null;
  }
}
