/*
 * Binds the login screen's views into the fields of a PassworkLogin instance and clears them
 * again. The two-argument constructor looks up each view by id under a source view and assigns it
 * to the matching field, while unbind later sets those same fields back to null.
 */
package com.obvelix.FuzhuReader.activity.login.passworklogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class PassworkLogin_ViewBinding implements Unbinder {
  private PassworkLogin target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this constructor runs.
   */
  public PassworkLogin_ViewBinding(PassworkLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, and the
   * quoted field name goes into that error message.
   */
  public PassworkLogin_ViewBinding(PassworkLogin target, View source) {
    this.target = target;

    target.pass_number = Utils.findRequiredViewAsType(source, R.id.pass_number, "field 'pass_number'", EditText.class);
    // pass_number_iv and pass_password_iv are fetched as plain View with no class check, so any
    // view type at those ids is accepted.
    target.pass_number_iv = Utils.findRequiredView(source, R.id.pass_number_iv, "field 'pass_number_iv'");
    target.pass_password = Utils.findRequiredViewAsType(source, R.id.pass_password, "field 'pass_password'", EditText.class);
    target.pass_password_iv = Utils.findRequiredView(source, R.id.pass_password_iv, "field 'pass_password_iv'");
    target.pass_password_false = Utils.findRequiredViewAsType(source, R.id.pass_password_false, "field 'pass_password_false'", ImageView.class);
    target.pass_password_true = Utils.findRequiredViewAsType(source, R.id.pass_password_true, "field 'pass_password_true'", ImageView.class);
    target.xieyi_normal = Utils.findRequiredViewAsType(source, R.id.xieyi_normal, "field 'xieyi_normal'", ImageView.class);
    target.xieyi_selector = Utils.findRequiredViewAsType(source, R.id.xieyi_selector, "field 'xieyi_selector'", ImageView.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.tv_provision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'tv_provision'", TextView.class);
    target.pass_phonelogin = Utils.findRequiredViewAsType(source, R.id.pass_phonelogin, "field 'pass_phonelogin'", TextView.class);
    target.tv_wb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tv_wb'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.btn_get_pass = Utils.findRequiredViewAsType(source, R.id.btn_get_pass, "field 'btn_get_pass'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second call to unbind finds null and throws IllegalStateException instead of running twice.
    PassworkLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass_number = null;
    target.pass_number_iv = null;
    target.pass_password = null;
    target.pass_password_iv = null;
    target.pass_password_false = null;
    target.pass_password_true = null;
    target.xieyi_normal = null;
    target.xieyi_selector = null;
    target.tv_perpoprovision = null;
    target.tv_provision = null;
    target.pass_phonelogin = null;
    target.tv_wb = null;
    target.tv_qq = null;
    target.tv_wx = null;
    target.btn_get_pass = null;
  }
}
