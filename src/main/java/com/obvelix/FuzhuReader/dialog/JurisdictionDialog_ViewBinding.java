/*
 * Stores JurisdictionDialog's confirm and cancel TextViews and sends taps on them to the dialog's
 * onClick. Each view is found once, cast for its field and reused as the click source. Unbind
 * clears the fields, drops the listeners and throws on a second call.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class JurisdictionDialog_ViewBinding implements Unbinder {
  private JurisdictionDialog target;

  private View tvCancelView;
  private View tvConfirmView;

  public JurisdictionDialog_ViewBinding(JurisdictionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public JurisdictionDialog_ViewBinding(final JurisdictionDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JurisdictionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.tv_confirm = null;

    // Removing the listeners drops the callbacks, which hold a reference from each button back to
    // the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
