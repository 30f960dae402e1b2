/*
 * Binds and clears the three TextView fields of CancellationDialog. The one-argument constructor
 * searches under the dialog window's decor view, so it only works after setContentView. Each
 * lookup throws if the id is missing or the view is not a TextView. unbind nulls the fields, and a
 * second call throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class CancellationDialog_ViewBinding implements Unbinder {
  private CancellationDialog target;

  public CancellationDialog_ViewBinding(CancellationDialog target) {
    // Uses the decor view as the search root, so all three ids must sit inside the content set on
    // that window.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationDialog_ViewBinding(CancellationDialog target, View source) {
    this.target = target;

    target.tv_cancellation_queen = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_queen, "field 'tv_cancellation_queen'", TextView.class);
    target.tv_cancellation_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_cancel, "field 'tv_cancellation_cancel'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CancellationDialog target = this.target;
    // The target is cleared on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancellation_queen = null;
    target.tv_cancellation_cancel = null;
    target.tv_title = null;
  }
}
