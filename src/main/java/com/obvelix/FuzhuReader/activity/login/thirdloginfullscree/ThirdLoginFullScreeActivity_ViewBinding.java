/*
 * Binds the views of the ThirdLoginFullScreeActivity layout to fields of that activity, and clears
 * them again later. The one-argument constructor searches the activity's window, and the
 * two-argument constructor looks up each view by id in a given root. unbind nulls every bound
 * field and may run only once per binding.
 */
package com.obvelix.FuzhuReader.activity.login.thirdloginfullscree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CircleImageView;

public class ThirdLoginFullScreeActivity_ViewBinding implements Unbinder {
  private ThirdLoginFullScreeActivity target;

  public ThirdLoginFullScreeActivity_ViewBinding(ThirdLoginFullScreeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this binding is built, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's Utils raises an exception naming the field in its
   * description string if the id is missing from the layout.
   */
  public ThirdLoginFullScreeActivity_ViewBinding(ThirdLoginFullScreeActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.third_view = Utils.findRequiredView(source, R.id.third_view, "field 'third_view'");
    // findRequiredViewAsType also casts, so a layout widget of a different class fails here rather
    // than later at use.
    target.ll_third_login_back = Utils.findRequiredViewAsType(source, R.id.ll_third_login_back, "field 'll_third_login_back'", LinearLayout.class);
    target.third_close = Utils.findRequiredViewAsType(source, R.id.third_close, "field 'third_close'", ImageView.class);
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
    ThirdLoginFullScreeActivity target = this.target;
    // A second unbind call hits this check because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity, and
    // a repeat call is rejected.
    this.target = null;

    target.third_view = null;
    target.ll_third_login_back = null;
    target.third_close = null;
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
