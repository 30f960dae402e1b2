/*
 * Binds the eight row views of SearchResultAdapter.MyViewHolder to their layout ids: cover, name,
 * type, author, detail, status line, score text and rating bar. unbind() releases them again.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SearchResultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.MyViewHolder target;

  public SearchResultAdapter$MyViewHolder_ViewBinding(SearchResultAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, so
    // item_search_result must hold all eight ids.
    target.book_icon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'book_icon'", ImageView.class);
    target.book_name = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'book_name'", TextView.class);
    target.book_tag = Utils.findRequiredViewAsType(source, R.id.book_tag, "field 'book_tag'", TextView.class);
    target.book_author = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'book_author'", TextView.class);
    target.book_detail = Utils.findRequiredViewAsType(source, R.id.book_detail, "field 'book_detail'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_search_score = Utils.findRequiredViewAsType(source, R.id.tv_search_score, "field 'tv_search_score'", TextView.class);
    target.rb_search_score = Utils.findRequiredViewAsType(source, R.id.rb_search_score, "field 'rb_search_score'", RatingBar.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.MyViewHolder target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled; a repeated unbind()
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_icon = null;
    target.book_name = null;
    target.book_tag = null;
    target.book_author = null;
    target.book_detail = null;
    target.tv_author = null;
    target.tv_search_score = null;
    target.rb_search_score = null;
  }
}
