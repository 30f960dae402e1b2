/*
 * Binds the footer's single required TextView from a source view into a RackViewFooter and sets it
 * back to null on unbind. A second unbind throws because the target reference is dropped first.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RackViewFooter_ViewBinding implements Unbinder {
  private RackViewFooter target;

  public RackViewFooter_ViewBinding(RackViewFooter target, View source) {
    this.target = target;

    target.footer_collect_classify = Utils.findRequiredViewAsType(source, R.id.footer_collect_classify, "field 'footer_collect_classify'", TextView.class);
  }

  @Override
  public void unbind() {
    RackViewFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer_collect_classify = null;
  }
}
