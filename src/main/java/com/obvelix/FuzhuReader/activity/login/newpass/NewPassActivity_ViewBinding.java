/*
 * Looks up the five view fields of NewPassActivity by id inside a source view and assigns them,
 * then clears them again in unbind. The one-argument constructor searches the window's decor view,
 * so it needs the content layout already set.
 */
package com.obvelix.FuzhuReader.activity.login.newpass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class NewPassActivity_ViewBinding implements Unbinder {
  private NewPassActivity target;

  public NewPassActivity_ViewBinding(NewPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPassActivity_ViewBinding(NewPassActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw, naming the quoted field, when the id is absent or the view
    // has another type.
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.phonehome_password_iv = Utils.findRequiredView(source, R.id.phonehome_password_iv, "field 'phonehome_password_iv'");
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.phone_password_false = Utils.findRequiredViewAsType(source, R.id.phone_password_false, "field 'phone_password_false'", ImageView.class);
    target.phone_password_true = Utils.findRequiredViewAsType(source, R.id.phone_password_true, "field 'phone_password_true'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewPassActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.phonehome_password_iv = null;
    target.btn_login = null;
    target.phone_password_false = null;
    target.phone_password_true = null;
  }
}
