/*
 * ButterKnife binding that sets and later clears ClassifyFrament's leftRecyclerView field; the
 * leftRecyclerView view is required.
 */
package com.obvelix.FuzhuReader.frament.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyFrament_ViewBinding implements Unbinder {
  private ClassifyFrament target;

  public ClassifyFrament_ViewBinding(ClassifyFrament target, View source) {
    this.target = target;

    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.leftRecyclerView, "field 'leftRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyFrament target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecyclerView = null;
  }
}
