/*
 * Binds BookActivity's annotated view fields in Butter Knife's generated form. The constructor
 * looks up each id under the source view (the window's decor view by default) and assigns the
 * typed view to the activity's package-visible field. unbind clears the same fields and can run
 * only once per binding.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  public BookActivity_ViewBinding(BookActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.rv_book = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rv_book'", RecyclerView.class);
    // The toolbar field is bound here even though the shown activity never reads it.
    target.ll_book_detail_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_toolbar, "field 'll_book_detail_toolbar'", RelativeLayout.class);
    target.ll_book_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_back, "field 'll_book_detail_back'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.footer_menu_rack = Utils.findRequiredViewAsType(source, R.id.footer_menu_rack, "field 'footer_menu_rack'", LinearLayout.class);
    target.footer_menu_rack_had = Utils.findRequiredViewAsType(source, R.id.footer_menu_rack_had, "field 'footer_menu_rack_had'", LinearLayout.class);
    target.footer_menu_reading = Utils.findRequiredViewAsType(source, R.id.footer_menu_reading, "field 'footer_menu_reading'", LinearLayout.class);
    target.ll_book_detail_share = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_share, "field 'll_book_detail_share'", LinearLayout.class);
    target.footer_menu_loading = Utils.findRequiredViewAsType(source, R.id.footer_menu_loading, "field 'footer_menu_loading'", LinearLayout.class);
    target.book_detail_footer_menu = Utils.findRequiredViewAsType(source, R.id.book_detail_footer_menu, "field 'book_detail_footer_menu'", LinearLayout.class);
    target.book_detail_footer_group = Utils.findRequiredViewAsType(source, R.id.book_detail_footer_group, "field 'book_detail_footer_group'", LinearLayout.class);
    target.footer_menu_group_people = Utils.findRequiredViewAsType(source, R.id.footer_menu_group_people, "field 'footer_menu_group_people'", TextView.class);
    target.footer_menu_group = Utils.findRequiredViewAsType(source, R.id.footer_menu_group, "field 'footer_menu_group'", LinearLayout.class);
    target.footer_menu_huangdou = Utils.findRequiredViewAsType(source, R.id.footer_menu_huangdou, "field 'footer_menu_huangdou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.target;
    // A second unbind fails fast, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the back-reference before nulling the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulls the same fields the constructor set, so views from the old layout are not kept through
    // the activity.
    target.rv_book = null;
    target.ll_book_detail_toolbar = null;
    target.ll_book_detail_back = null;
    target.tv_book_name = null;
    target.footer_menu_rack = null;
    target.footer_menu_rack_had = null;
    target.footer_menu_reading = null;
    target.ll_book_detail_share = null;
    target.footer_menu_loading = null;
    target.book_detail_footer_menu = null;
    target.book_detail_footer_group = null;
    target.footer_menu_group_people = null;
    target.footer_menu_group = null;
    target.footer_menu_huangdou = null;
  }
}
