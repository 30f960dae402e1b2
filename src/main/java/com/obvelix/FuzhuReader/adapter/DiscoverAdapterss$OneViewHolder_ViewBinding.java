/*
 * Connects a DiscoverAdapterss.OneViewHolder to its header image and title views, found by id
 * under the source view, and clears both fields in unbind.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DiscoverAdapterss$OneViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapterss.OneViewHolder target;

  public DiscoverAdapterss$OneViewHolder_ViewBinding(DiscoverAdapterss.OneViewHolder target,
      View source) {
    this.target = target;

    target.iv_discover_one = Utils.findRequiredViewAsType(source, R.id.iv_discover_one, "field 'iv_discover_one'", ImageView.class);
    target.iv_discover_one_title = Utils.findRequiredViewAsType(source, R.id.iv_discover_one_title, "field 'iv_discover_one_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverAdapterss.OneViewHolder target = this.target;
    // A second unbind sees target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_discover_one = null;
    target.iv_discover_one_title = null;
  }
}
