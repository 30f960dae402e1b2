/*
 * Binds the six row views of RankListRightAdapter.MyViewHolder, a cover image and five text
 * fields, to their layout ids, and unbind() sets them back to null.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RankListRightAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RankListRightAdapter.MyViewHolder target;

  public RankListRightAdapter$MyViewHolder_ViewBinding(RankListRightAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or holds a view of another class, so the
    // row layout must contain all six ids.
    target.rank_book_icon = Utils.findRequiredViewAsType(source, R.id.rank_book_icon, "field 'rank_book_icon'", ImageView.class);
    target.rank_book_name = Utils.findRequiredViewAsType(source, R.id.rank_book_name, "field 'rank_book_name'", TextView.class);
    target.rank_book_tag = Utils.findRequiredViewAsType(source, R.id.rank_book_tag, "field 'rank_book_tag'", TextView.class);
    target.rank_ranking = Utils.findRequiredViewAsType(source, R.id.rank_ranking, "field 'rank_ranking'", TextView.class);
    target.rank_book_author = Utils.findRequiredViewAsType(source, R.id.rank_book_author, "field 'rank_book_author'", TextView.class);
    target.tv_rank_author = Utils.findRequiredViewAsType(source, R.id.tv_rank_author, "field 'tv_rank_author'", TextView.class);
  }

  @Override
  public void unbind() {
    RankListRightAdapter.MyViewHolder target = this.target;
    // this.target is cleared before the fields, so unbind() works once and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_book_icon = null;
    target.rank_book_name = null;
    target.rank_book_tag = null;
    target.rank_ranking = null;
    target.rank_book_author = null;
    target.tv_rank_author = null;
  }
}
