/*
 * Assigns CancelDialog's two TextView fields from the dialog's decor view, failing if either id is
 * missing, and nulls them in unbind. Unlike AlyyuyinDialog's binding, it registers no click
 * listeners.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  public CancelDialog_ViewBinding(CancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelDialog_ViewBinding(CancelDialog target, View source) {
    this.target = target;

    target.tv_cancellation_queen = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_queen, "field 'tv_cancellation_queen'", TextView.class);
    target.tv_cancellation_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_cancel, "field 'tv_cancellation_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancellation_queen = null;
    target.tv_cancellation_cancel = null;
  }
}
