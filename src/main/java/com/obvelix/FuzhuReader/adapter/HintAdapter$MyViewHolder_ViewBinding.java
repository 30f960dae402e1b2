/*
 * Binds and clears the search-hint text view of a HintAdapter row holder: the constructor finds
 * the view in the row layout and stores it on the holder, and unbind drops that reference.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class HintAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HintAdapter.MyViewHolder target;

  @UiThread
  public HintAdapter$MyViewHolder_ViewBinding(HintAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintAdapter.MyViewHolder target = this.target;
    // A second unbind call finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchHint = null;
  }
}
