/*
 * Fills ThreeViewHolder's textLabel and layLabel with the TextView under text_label and the
 * LinearLayout under lay_label, both found in the given row view. unbind sets both fields and the
 * stored target to null.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyRVRightAdapterss$ThreeViewHolder_ViewBinding implements Unbinder {
  private ClassifyRVRightAdapterss.ThreeViewHolder target;

  public ClassifyRVRightAdapterss$ThreeViewHolder_ViewBinding(
      ClassifyRVRightAdapterss.ThreeViewHolder target, View source) {
    this.target = target;

    target.textLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'textLabel'", TextView.class);
    target.layLabel = Utils.findRequiredViewAsType(source, R.id.lay_label, "field 'layLabel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyRVRightAdapterss.ThreeViewHolder target = this.target;
    // Only one unbind is allowed; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLabel = null;
    target.layLabel = null;
  }
}
