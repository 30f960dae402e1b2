/*
 * Connects a MyViewHolder to its row views. The constructor looks up the tv_text and tv_colors
 * TextViews in the source view and stores them in the holder, and unbind clears them again.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyLeftAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassifyLeftAdapter.MyViewHolder target;

  public ClassifyLeftAdapter$MyViewHolder_ViewBinding(ClassifyLeftAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvColors = Utils.findRequiredViewAsType(source, R.id.tv_colors, "field 'tvColors'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyLeftAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.tvColors = null;
  }
}
