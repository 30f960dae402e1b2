/*
 * Fills the six RackViewHolder view fields by id from a source view and nulls them again on
 * unbind. Each lookup is required and type-checked. A layout that lacks one of these ids, or uses
 * another view class for it, fails at bind time with a message naming the field.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RackViewHolder_ViewBinding implements Unbinder {
  private RackViewHolder target;

  public RackViewHolder_ViewBinding(RackViewHolder target, View source) {
    this.target = target;

    target.iv_head_contegt = Utils.findRequiredViewAsType(source, R.id.iv_head_contegt, "field 'iv_head_contegt'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_conteng = Utils.findRequiredViewAsType(source, R.id.tv_book_conteng, "field 'tv_book_conteng'", TextView.class);
    target.tv_book_time = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tv_book_time'", TextView.class);
    target.tv_book_reward = Utils.findRequiredViewAsType(source, R.id.tv_book_reward, "field 'tv_book_reward'", TextView.class);
    target.rl_head_rack = Utils.findRequiredViewAsType(source, R.id.rl_head_rack, "field 'rl_head_rack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RackViewHolder target = this.target;
    // target is cleared before the fields are, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.iv_head_contegt = null;
    target.tv_book_name = null;
    target.tv_book_conteng = null;
    target.tv_book_time = null;
    target.tv_book_reward = null;
    target.rl_head_rack = null;
  }
}
