/*
 * Binds the views of a book-end screen to fields of BookEndActivity and later releases them. The
 * one-argument constructor passes the activity's window decor view as the lookup root to the
 * two-argument constructor. That constructor looks up each id under the root and assigns it to the
 * matching field, typed to that field's view class. A view that is missing or of the wrong class
 * fails right there, and the quoted field name appears in the error. unbind sets the same fields
 * and the stored target to null, so it works once per binding.
 */
package com.obvelix.FuzhuReader.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tseeey.justtext.JustTextView;

import com.obvelix.FuzhuReader.R;

/**
 * Each field it writes must be reachable from this package, because the assignments go straight to
 * the activity's fields rather than through setters.
 */
public class BookEndActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here means the bindings were already
   * cleared.
   */
  private BookEndActivity target;

  public BookEndActivity_ViewBinding(BookEndActivity target) {
    // Looking up under the decor view covers the whole content the activity has set, so call this
    // only after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public BookEndActivity_ViewBinding(BookEndActivity target, View source) {
    this.target = target;

    // Each lookup is independent, so reordering these lines changes nothing, but the first missing
    // id stops the constructor and leaves the later fields unset.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.rl_book_end_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_book_end_toolbar, "field 'rl_book_end_toolbar'", RelativeLayout.class);
    target.ll_book_end_back = Utils.findRequiredViewAsType(source, R.id.ll_book_end_back, "field 'll_book_end_back'", LinearLayout.class);
    target.ll_book_end_readbook = Utils.findRequiredViewAsType(source, R.id.ll_book_end_readbook, "field 'll_book_end_readbook'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_end_state = Utils.findRequiredViewAsType(source, R.id.tv_book_end_state, "field 'tv_book_end_state'", TextView.class);
    target.tv_book_end_state_title = Utils.findRequiredViewAsType(source, R.id.tv_book_end_state_title, "field 'tv_book_end_state_title'", TextView.class);
    target.tv_old_bookname = Utils.findRequiredViewAsType(source, R.id.tv_old_bookname, "field 'tv_old_bookname'", TextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_book_tag = Utils.findRequiredViewAsType(source, R.id.tv_book_tag, "field 'tv_book_tag'", TextView.class);
    // The layout element with this id must be a JustTextView, not a plain TextView, or the typed
    // lookup fails.
    target.book_end_content = Utils.findRequiredViewAsType(source, R.id.book_end_content, "field 'book_end_content'", JustTextView.class);
    target.book_end_content_title = Utils.findRequiredViewAsType(source, R.id.book_end_content_title, "field 'book_end_content_title'", TextView.class);
    target.tv_head_huanyihuan = Utils.findRequiredViewAsType(source, R.id.tv_head_huanyihuan, "field 'tv_head_huanyihuan'", TextView.class);
    target.book_icon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'book_icon'", ImageView.class);
    target.book_end_footer = Utils.findRequiredViewAsType(source, R.id.book_end_footer, "field 'book_end_footer'", LinearLayout.class);
    target.footer_rack = Utils.findRequiredViewAsType(source, R.id.footer_rack, "field 'footer_rack'", LinearLayout.class);
    target.footer_huanyihuan = Utils.findRequiredViewAsType(source, R.id.footer_huanyihuan, "field 'footer_huanyihuan'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookEndActivity target = this.target;
    // A second unbind call ends here with an exception instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call even though the views
    // are nulled below.
    this.target = null;

    // Nulling every bound field drops this binding's references to the views, so the activity no
    // longer reaches them once unbound.
    target.scroll = null;
    target.rl_book_end_toolbar = null;
    target.ll_book_end_back = null;
    target.ll_book_end_readbook = null;
    target.tv_book_name = null;
    target.tv_book_end_state = null;
    target.tv_book_end_state_title = null;
    target.tv_old_bookname = null;
    target.tv_bookname = null;
    target.tv_book_tag = null;
    target.book_end_content = null;
    target.book_end_content_title = null;
    target.tv_head_huanyihuan = null;
    target.book_icon = null;
    target.book_end_footer = null;
    target.footer_rack = null;
    target.footer_huanyihuan = null;
    target.iv_top = null;
  }
}
