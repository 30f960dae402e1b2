/*
 * Binds and clears the two TextView fields of DialogFillet. The one-argument constructor searches
 * the dialog window's decor view, so it only works after setContentView. A missing id or a wrong
 * view type throws. unbind nulls both fields, and a repeated call throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DialogFillet_ViewBinding implements Unbinder {
  private DialogFillet target;

  public DialogFillet_ViewBinding(DialogFillet target) {
    // Uses the decor view as the search root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogFillet_ViewBinding(DialogFillet target, View source) {
    this.target = target;

    target.fillet_queen = Utils.findRequiredViewAsType(source, R.id.fillet_queen, "field 'fillet_queen'", TextView.class);
    target.fillet_cancel = Utils.findRequiredViewAsType(source, R.id.fillet_cancel, "field 'fillet_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogFillet target = this.target;
    // The target is set to null on the first call, so calling unbind again fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillet_queen = null;
    target.fillet_cancel = null;
  }
}
