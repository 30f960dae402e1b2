/*
 * Connects BookListActivity's annotated view fields to the views of its layout, and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view; each lookup fails when the id is absent or the view has another type.
 */
package com.obvelix.FuzhuReader.activity.booklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.RecyclerViewFastScroller;

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that holds the layout's ids, not only the window.
   */
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    this.target = target;

    target.ll_book_list_back = Utils.findRequiredViewAsType(source, R.id.ll_book_list_back, "field 'll_book_list_back'", LinearLayout.class);
    target.lv_book_list = Utils.findRequiredViewAsType(source, R.id.lv_book_list, "field 'lv_book_list'", RecyclerView.class);
    target.ll_book_list_sequence = Utils.findRequiredViewAsType(source, R.id.ll_book_list_sequence, "field 'll_book_list_sequence'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.iv_sequence = Utils.findRequiredViewAsType(source, R.id.iv_sequence, "field 'iv_sequence'", ImageView.class);
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", RecyclerViewFastScroller.class);
    target.rl_book_list_btn = Utils.findRequiredViewAsType(source, R.id.rl_book_list_btn, "field 'rl_book_list_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookListActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again;
    // nulling the fields stops the activity from holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_book_list_back = null;
    target.lv_book_list = null;
    target.ll_book_list_sequence = null;
    target.tv_text = null;
    target.iv_sequence = null;
    target.fastscroller = null;
    target.rl_book_list_btn = null;
  }
}
