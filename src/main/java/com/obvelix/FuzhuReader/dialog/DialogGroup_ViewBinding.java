/*
 * Looks up three TextViews by id under a source view, stores them in a DialogGroup's fields, and
 * clears them on unbind. The one-argument form uses the dialog window's decor view as the source.
 * A second unbind throws.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DialogGroup_ViewBinding implements Unbinder {
  private DialogGroup target;

  public DialogGroup_ViewBinding(DialogGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogGroup_ViewBinding(DialogGroup target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is not a TextView, so no field
    // is left silently null.
    target.filletGtoup = Utils.findRequiredViewAsType(source, R.id.fillet_gtoup, "field 'filletGtoup'", TextView.class);
    target.filletIntegral = Utils.findRequiredViewAsType(source, R.id.fillet_integral, "field 'filletIntegral'", TextView.class);
    target.filletCancel = Utils.findRequiredViewAsType(source, R.id.fillet_cancel, "field 'filletCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filletGtoup = null;
    target.filletIntegral = null;
    target.filletCancel = null;
  }
}
