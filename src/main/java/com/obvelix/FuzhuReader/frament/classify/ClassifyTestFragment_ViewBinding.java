/*
 * ButterKnife binding that sets and later clears ClassifyTestFragment's mRv field; the view with
 * id rv is required.
 */
package com.obvelix.FuzhuReader.frament.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyTestFragment_ViewBinding implements Unbinder {
  private ClassifyTestFragment target;

  public ClassifyTestFragment_ViewBinding(ClassifyTestFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyTestFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
