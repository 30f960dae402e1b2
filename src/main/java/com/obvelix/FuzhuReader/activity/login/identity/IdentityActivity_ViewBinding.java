/*
 * Looks up the five views of IdentityActivity by id under a root view, stores them in its fields,
 * and sets them back to null on unbind.
 */
package com.obvelix.FuzhuReader.activity.login.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CounterDownButton;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // With only the activity given, the search root is its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or, for the typed lookups,
    // if the view has another class; the message names the field.
    target.identity_pwd_counterdownbutton = Utils.findRequiredViewAsType(source, R.id.identity_pwd_counterdownbutton, "field 'identity_pwd_counterdownbutton'", CounterDownButton.class);
    target.tv_identity_phone = Utils.findRequiredViewAsType(source, R.id.tv_identity_phone, "field 'tv_identity_phone'", TextView.class);
    target.ed_identity_pwd = Utils.findRequiredViewAsType(source, R.id.ed_identity_pwd, "field 'ed_identity_pwd'", EditText.class);
    // identity_pwd_iv is held as a plain View, so no class check is done for it.
    target.identity_pwd_iv = Utils.findRequiredView(source, R.id.identity_pwd_iv, "field 'identity_pwd_iv'");
    target.btn_check_new_identity = Utils.findRequiredViewAsType(source, R.id.btn_check_new_identity, "field 'btn_check_new_identity'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identity_pwd_counterdownbutton = null;
    target.tv_identity_phone = null;
    target.ed_identity_pwd = null;
    target.identity_pwd_iv = null;
    target.btn_check_new_identity = null;
  }
}
