/*
 * Binds the activity's two annotated fields: the constructors find each view by id under the given
 * root, check its type and assign it. unbind nulls both fields and throws if called a second time.
 */
package com.obvelix.FuzhuReader.activity.member.memberdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_member_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_member_detail_list, "field 'rv_member_detail_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_member_detail_list = null;
  }
}
