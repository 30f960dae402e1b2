/*
 * Binds BookCopyActivity's nine @BindView fields by resource id. The single-argument constructor
 * searches the window's decor view, and the two-argument form searches any given root view. Each
 * lookup is required and is checked against the field's type. unbind nulls the same fields and
 * forgets the target, so a second call throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class BookCopyActivity_ViewBinding implements Unbinder {
  private BookCopyActivity target;

  public BookCopyActivity_ViewBinding(BookCopyActivity target) {
    // Uses the whole window, so this constructor only works once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BookCopyActivity_ViewBinding(BookCopyActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the message names the field.
    target.rv_book = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rv_book'", RecyclerView.class);
    target.ll_book_detail_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_toolbar, "field 'll_book_detail_toolbar'", RelativeLayout.class);
    target.ll_book_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_back, "field 'll_book_detail_back'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.footer_menu_rack = Utils.findRequiredViewAsType(source, R.id.footer_menu_rack, "field 'footer_menu_rack'", LinearLayout.class);
    target.footer_menu_rack_had = Utils.findRequiredViewAsType(source, R.id.footer_menu_rack_had, "field 'footer_menu_rack_had'", LinearLayout.class);
    target.footer_menu_reading = Utils.findRequiredViewAsType(source, R.id.footer_menu_reading, "field 'footer_menu_reading'", LinearLayout.class);
    target.ll_book_detail_share = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_share, "field 'll_book_detail_share'", LinearLayout.class);
    target.footer_menu_loading = Utils.findRequiredViewAsType(source, R.id.footer_menu_loading, "field 'footer_menu_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.rv_book = null;
    target.ll_book_detail_toolbar = null;
    target.ll_book_detail_back = null;
    target.tv_book_name = null;
    target.footer_menu_rack = null;
    target.footer_menu_rack_had = null;
    target.footer_menu_reading = null;
    target.ll_book_detail_share = null;
    target.footer_menu_loading = null;
  }
}
