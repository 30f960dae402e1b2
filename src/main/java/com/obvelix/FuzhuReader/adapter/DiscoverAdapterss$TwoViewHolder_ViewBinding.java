/*
 * Connects the six views of a DiscoverAdapterss.TwoViewHolder (cover, name, tag, author, detail
 * and word count) to views found by id under the source view, and nulls them in unbind so the
 * holder no longer holds the views.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DiscoverAdapterss$TwoViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapterss.TwoViewHolder target;

  public DiscoverAdapterss$TwoViewHolder_ViewBinding(DiscoverAdapterss.TwoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not the requested class,
    // so the layout must contain all six ids.
    target.book_icon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'book_icon'", ImageView.class);
    target.book_name = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'book_name'", TextView.class);
    target.book_tag = Utils.findRequiredViewAsType(source, R.id.book_tag, "field 'book_tag'", TextView.class);
    target.book_author = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'book_author'", TextView.class);
    target.book_detail = Utils.findRequiredViewAsType(source, R.id.book_detail, "field 'book_detail'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverAdapterss.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_icon = null;
    target.book_name = null;
    target.book_tag = null;
    target.book_author = null;
    target.book_detail = null;
    target.tv_author = null;
  }
}
