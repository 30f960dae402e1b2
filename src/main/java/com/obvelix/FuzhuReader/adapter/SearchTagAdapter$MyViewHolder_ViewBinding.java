/*
 * Binds the three views of a search-tag row into a SearchTagAdapter.MyViewHolder and clears them
 * again. The holder's constructor creates it through ButterKnife.bind, and unbind reverses the
 * assignments.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SearchTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchTagAdapter.MyViewHolder target;

  /**
   * Each lookup finds a view by id under source and casts it, so a missing id or wrong view type
   * fails here rather than at first use.
   */
  public SearchTagAdapter$MyViewHolder_ViewBinding(SearchTagAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_tag_icon = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'iv_tag_icon'", ImageView.class);
    target.tv_tag_bookname = Utils.findRequiredViewAsType(source, R.id.tv_tag_bookname, "field 'tv_tag_bookname'", TextView.class);
    target.tv_tag_name = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTagAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tag_icon = null;
    target.tv_tag_bookname = null;
    target.tv_tag_name = null;
  }
}
