/*
 * Connects a DiscoverAdapterss.FourViewHolder to its icon, name and author views, found by id
 * under the source view, and releases them in unbind. unbind works once: it nulls target first, so
 * a second call finds null and throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DiscoverAdapterss$FourViewHolder_ViewBinding implements Unbinder {
  private DiscoverAdapterss.FourViewHolder target;

  public DiscoverAdapterss$FourViewHolder_ViewBinding(DiscoverAdapterss.FourViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error message.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_ath_name = Utils.findRequiredViewAsType(source, R.id.tv_ath_name, "field 'tv_ath_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverAdapterss.FourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
    target.tv_ath_name = null;
  }
}
