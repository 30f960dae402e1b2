/*
 * Binds the three row views of RankListLeftAdapter.MyViewHolder to their layout ids when it is
 * constructed, and unbind() clears them again. It is meant to be used once per holder, so a second
 * unbind() fails.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RankListLeftAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RankListLeftAdapter.MyViewHolder target;

  public RankListLeftAdapter$MyViewHolder_ViewBinding(RankListLeftAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view found is not
    // of the given class.
    target.tv_rank_title = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tv_rank_title'", TextView.class);
    target.rank_line_title = Utils.findRequiredViewAsType(source, R.id.rank_line_title, "field 'rank_line_title'", TextView.class);
    target.ll_rank_item = Utils.findRequiredViewAsType(source, R.id.ll_rank_item, "field 'll_rank_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RankListLeftAdapter.MyViewHolder target = this.target;
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated unbind() hits the IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank_title = null;
    target.rank_line_title = null;
    target.ll_rank_item = null;
  }
}
