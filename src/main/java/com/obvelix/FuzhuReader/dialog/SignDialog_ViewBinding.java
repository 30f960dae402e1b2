/*
 * Fills the three text fields of a SignDialog by id and sends taps on the close view to its
 * onClick. The single-argument constructor looks in the dialog's decor view, so the layout must
 * already be set. unbind nulls the fields, removes the listener and throws if called again.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SignDialog_ViewBinding implements Unbinder {
  private SignDialog target;

  private View ivSignDissView;

  public SignDialog_ViewBinding(SignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignDialog_ViewBinding(final SignDialog target, View source) {
    this.target = target;

    View view;
    target.iv_sign_num = Utils.findRequiredViewAsType(source, R.id.iv_sign_num, "field 'iv_sign_num'", TextView.class);
    target.iv_sign_day = Utils.findRequiredViewAsType(source, R.id.iv_sign_day, "field 'iv_sign_day'", TextView.class);
    target.tv_chenggong = Utils.findRequiredViewAsType(source, R.id.tv_chenggong, "field 'tv_chenggong'", TextView.class);
    // The close view has no field in the dialog, so it is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_sign_diss, "method 'onClick'");
    ivSignDissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sign_num = null;
    target.iv_sign_day = null;
    target.tv_chenggong = null;

    ivSignDissView.setOnClickListener(null);
    ivSignDissView = null;
  }
}
