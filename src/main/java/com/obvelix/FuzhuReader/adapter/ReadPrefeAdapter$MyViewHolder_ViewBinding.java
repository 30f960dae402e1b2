/*
 * Binds the single tag TextView of ReadPrefeAdapter.MyViewHolder to tv_item_readprefe and clears
 * it again on unbind().
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ReadPrefeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReadPrefeAdapter.MyViewHolder target;

  public ReadPrefeAdapter$MyViewHolder_ViewBinding(ReadPrefeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_item_readprefe is missing or is not a TextView.
    target.tv_item_readprefe = Utils.findRequiredViewAsType(source, R.id.tv_item_readprefe, "field 'tv_item_readprefe'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadPrefeAdapter.MyViewHolder target = this.target;
    // A second unbind() throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_readprefe = null;
  }
}
