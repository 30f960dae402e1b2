/*
 * Binds the views that ThirdLoginActivity declares with BindView. The constructor looks up each id
 * in a source view and stores the typed result in the matching field. unbind sets every field back
 * to null. Each lookup is required, so a missing id or a wrong view type makes construction fail.
 */
package com.obvelix.FuzhuReader.activity.login.thirdlogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CircleImageView;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // The default source is the activity window's decor view, so ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the error when this view is missing or has
    // the wrong type.
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", CircleImageView.class);
    target.third_name = Utils.findRequiredViewAsType(source, R.id.third_name, "field 'third_name'", TextView.class);
    target.btn_third_login = Utils.findRequiredViewAsType(source, R.id.btn_third_login, "field 'btn_third_login'", TextView.class);
    target.xieyi_selector = Utils.findRequiredViewAsType(source, R.id.xieyi_selector, "field 'xieyi_selector'", ImageView.class);
    target.xieyi_normal = Utils.findRequiredViewAsType(source, R.id.xieyi_normal, "field 'xieyi_normal'", ImageView.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.tv_provision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'tv_provision'", TextView.class);
    target.TextView_third_SignUp = Utils.findRequiredViewAsType(source, R.id.TextView_third_SignUp, "field 'TextView_third_SignUp'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_member = null;
    target.third_name = null;
    target.btn_third_login = null;
    target.xieyi_selector = null;
    target.xieyi_normal = null;
    target.tv_perpoprovision = null;
    target.tv_provision = null;
    target.TextView_third_SignUp = null;
  }
}
