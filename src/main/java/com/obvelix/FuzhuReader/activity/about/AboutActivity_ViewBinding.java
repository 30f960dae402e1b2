/*
 * Butter Knife binder for AboutActivity that fills its four bound fields from the layout under a
 * root view and sets them back to null on unbind.
 */
package com.obvelix.FuzhuReader.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * With no root given, the window's decor view is searched, so the layout must already be set.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so each
    // field is either filled or binding fails.
    target.tv_about_ditionname = Utils.findRequiredViewAsType(source, R.id.tv_about_ditionname, "field 'tv_about_ditionname'", TextView.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.tv_provision = Utils.findRequiredViewAsType(source, R.id.tv_provision, "field 'tv_provision'", TextView.class);
    target.ll_qqgroup = Utils.findRequiredViewAsType(source, R.id.ll_qqgroup, "field 'll_qqgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared before the fields, so unbind works once and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_ditionname = null;
    target.tv_perpoprovision = null;
    target.tv_provision = null;
    target.ll_qqgroup = null;
  }
}
