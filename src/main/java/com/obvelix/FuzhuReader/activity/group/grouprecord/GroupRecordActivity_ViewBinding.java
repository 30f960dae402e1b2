/*
 * Binds GroupRecordActivity's refresh layout, record list and empty-state layout to its fields,
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view as the root.
 */
package com.obvelix.FuzhuReader.activity.group.grouprecord;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupRecordActivity_ViewBinding implements Unbinder {
  private GroupRecordActivity target;

  public GroupRecordActivity_ViewBinding(GroupRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupRecordActivity_ViewBinding(GroupRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view is not of the given type.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_group_record = Utils.findRequiredViewAsType(source, R.id.rv_group_record, "field 'rv_group_record'", RecyclerView.class);
    target.ll_group_record = Utils.findRequiredViewAsType(source, R.id.ll_group_record, "field 'll_group_record'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupRecordActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_group_record = null;
    target.ll_group_record = null;
  }
}
