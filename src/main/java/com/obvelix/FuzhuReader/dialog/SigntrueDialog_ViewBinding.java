/*
 * Binds the day label of a SigntrueDialog and routes taps on the close view and on the sign area
 * to its onClick. It searches the dialog's decor view, so setContentView must already have run.
 * unbind clears the field, detaches both listeners and throws on a second call.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SigntrueDialog_ViewBinding implements Unbinder {
  private SigntrueDialog target;

  private View ivSignDissView;

  private View llQiandaoView;

  public SigntrueDialog_ViewBinding(SigntrueDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigntrueDialog_ViewBinding(final SigntrueDialog target, View source) {
    this.target = target;

    View view;
    target.tv_sign_day = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tv_sign_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_diss, "method 'onClick'");
    ivSignDissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both click views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_qiandao, "method 'onClick'");
    llQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SigntrueDialog target = this.target;
    // target is nulled on the first call, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sign_day = null;

    ivSignDissView.setOnClickListener(null);
    ivSignDissView = null;
    llQiandaoView.setOnClickListener(null);
    llQiandaoView = null;
  }
}
