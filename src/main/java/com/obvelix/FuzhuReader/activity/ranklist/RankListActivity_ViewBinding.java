/*
 * Binds the four views of the ranking screen: it finds each one by id under a root view, casts it
 * to the field's type and assigns it to the activity, and unbind sets the fields back to null.
 */
package com.obvelix.FuzhuReader.activity.ranklist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  public RankListActivity_ViewBinding(RankListActivity target) {
    // Uses the window's decor view as the root, so this constructor needs the activity's content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public RankListActivity_ViewBinding(RankListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has a different view
    // type.
    target.rv_rank_left_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_left_list, "field 'rv_rank_left_list'", RecyclerView.class);
    target.rv_rank_right_result = Utils.findRequiredViewAsType(source, R.id.rv_rank_right_result, "field 'rv_rank_right_result'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_collect_classify = Utils.findRequiredViewAsType(source, R.id.ll_collect_classify, "field 'll_collect_classify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankListActivity target = this.target;
    // Only the first unbind call succeeds; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rank_left_list = null;
    target.rv_rank_right_result = null;
    target.mRefreshLayout = null;
    target.ll_collect_classify = null;
  }
}
