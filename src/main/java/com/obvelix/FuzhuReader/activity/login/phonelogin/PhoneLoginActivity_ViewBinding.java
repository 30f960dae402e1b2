/*
 * Fills the view fields of a PhoneLoginActivity from a layout and clears them again. The
 * constructor looks up fifteen views by id, each one required, and assigns them to the activity's
 * package-private fields. unbind sets the same fields to null and may run only once per binding.
 */
package com.obvelix.FuzhuReader.activity.login.phonelogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CounterDownButton;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * Uses the activity's window decor view as the lookup root, so setContentView must already have
   * run.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a class mismatch makes Utils throw with the field name in the message, so the
   * layout must contain every id below, including a CounterDownButton at
   * get_phone_CounterDownButton.
   */
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    target.tv_wb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tv_wb'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.btn_country = Utils.findRequiredViewAsType(source, R.id.btn_country, "field 'btn_country'", TextView.class);
    target.xieyi_selector = Utils.findRequiredViewAsType(source, R.id.xieyi_selector, "field 'xieyi_selector'", ImageView.class);
    target.xieyi_normal = Utils.findRequiredViewAsType(source, R.id.xieyi_normal, "field 'xieyi_normal'", ImageView.class);
    target.long_number = Utils.findRequiredViewAsType(source, R.id.long_number, "field 'long_number'", EditText.class);
    // iv and pl_password_iv are bound as plain View, so any view class is accepted for them.
    target.iv = Utils.findRequiredView(source, R.id.iv, "field 'iv'");
    target.get_phone_CounterDownButton = Utils.findRequiredViewAsType(source, R.id.get_phone_CounterDownButton, "field 'get_phone_CounterDownButton'", CounterDownButton.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.tv_provision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'tv_provision'", TextView.class);
    target.pl_passlogin = Utils.findRequiredViewAsType(source, R.id.pl_passlogin, "field 'pl_passlogin'", TextView.class);
    target.pl_password_iv = Utils.findRequiredView(source, R.id.pl_password_iv, "field 'pl_password_iv'");
    target.pl_password = Utils.findRequiredViewAsType(source, R.id.pl_password, "field 'pl_password'", EditText.class);
    target.btn_get_phone = Utils.findRequiredViewAsType(source, R.id.btn_get_phone, "field 'btn_get_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the views makes a second unbind throw
    // IllegalStateException instead of clearing the fields again.
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wb = null;
    target.tv_qq = null;
    target.tv_wx = null;
    target.btn_country = null;
    target.xieyi_selector = null;
    target.xieyi_normal = null;
    target.long_number = null;
    target.iv = null;
    target.get_phone_CounterDownButton = null;
    target.tv_perpoprovision = null;
    target.tv_provision = null;
    target.pl_passlogin = null;
    target.pl_password_iv = null;
    target.pl_password = null;
    target.btn_get_phone = null;
  }
}
