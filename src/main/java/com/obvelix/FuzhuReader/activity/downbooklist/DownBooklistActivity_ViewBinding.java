/*
 * Looks up the activity's four annotated views by id and stores them in its fields, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. A second call to unbind throws, because the target is nulled on the first call.
 */
package com.obvelix.FuzhuReader.activity.downbooklist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DownBooklistActivity_ViewBinding implements Unbinder {
  private DownBooklistActivity target;

  public DownBooklistActivity_ViewBinding(DownBooklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownBooklistActivity_ViewBinding(DownBooklistActivity target, View source) {
    this.target = target;

    // Each lookup names the target field in its message, so a missing or mistyped view fails at
    // bind time and identifies the field.
    target.lv_down_book_list = Utils.findRequiredViewAsType(source, R.id.lv_down_book_list, "field 'lv_down_book_list'", RecyclerView.class);
    target.tv_down_select = Utils.findRequiredViewAsType(source, R.id.tv_down_select, "field 'tv_down_select'", TextView.class);
    target.tv_down_title = Utils.findRequiredViewAsType(source, R.id.tv_down_title, "field 'tv_down_title'", TextView.class);
    target.ll_custom_button = Utils.findRequiredViewAsType(source, R.id.ll_custom_button, "field 'll_custom_button'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownBooklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_down_book_list = null;
    target.tv_down_select = null;
    target.tv_down_title = null;
    target.ll_custom_button = null;
  }
}
