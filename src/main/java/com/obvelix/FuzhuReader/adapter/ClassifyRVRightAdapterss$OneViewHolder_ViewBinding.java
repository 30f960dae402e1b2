/*
 * Fills OneViewHolder's textLabel with the TextView found under txt_two_tit in the row view, and
 * sets that field back to null on unbind.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyRVRightAdapterss$OneViewHolder_ViewBinding implements Unbinder {
  private ClassifyRVRightAdapterss.OneViewHolder target;

  public ClassifyRVRightAdapterss$OneViewHolder_ViewBinding(
      ClassifyRVRightAdapterss.OneViewHolder target, View source) {
    this.target = target;

    // The lookup raises an error if the layout has no such id or the view there is not a TextView.
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.txt_two_tit, "field 'textLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyRVRightAdapterss.OneViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLabel = null;
  }
}
