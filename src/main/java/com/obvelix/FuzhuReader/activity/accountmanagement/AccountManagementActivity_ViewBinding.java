/*
 * Butter Knife binder for AccountManagementActivity. It fills four label fields and six row fields
 * from views found under a root view and sets all ten to null on unbind. The labels are those that
 * showView writes, and the rows are those that initDate gives click listeners, so binding has to
 * finish before either runs.
 */
package com.obvelix.FuzhuReader.activity.accountmanagement;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;

  /**
   * With no root given, the window's decor view is searched, so the activity's content must
   * already be set.
   */
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view is not of
    // the given class, so binding either fills every field or fails.
    target.tv_account_management_phone = Utils.findRequiredViewAsType(source, R.id.tv_account_management_phone, "field 'tv_account_management_phone'", TextView.class);
    target.tv_account_management_wb = Utils.findRequiredViewAsType(source, R.id.tv_account_management_wb, "field 'tv_account_management_wb'", TextView.class);
    target.tv_account_management_qq = Utils.findRequiredViewAsType(source, R.id.tv_account_management_qq, "field 'tv_account_management_qq'", TextView.class);
    target.tv_account_management_wx = Utils.findRequiredViewAsType(source, R.id.tv_account_management_wx, "field 'tv_account_management_wx'", TextView.class);
    target.rl_account_management_phone = Utils.findRequiredViewAsType(source, R.id.rl_account_management_phone, "field 'rl_account_management_phone'", RelativeLayout.class);
    target.rl_account_management_cancellation = Utils.findRequiredViewAsType(source, R.id.rl_account_management_cancellation, "field 'rl_account_management_cancellation'", RelativeLayout.class);
    target.rl_account_management_login = Utils.findRequiredViewAsType(source, R.id.rl_account_management_login, "field 'rl_account_management_login'", RelativeLayout.class);
    target.rl_account_management_wx = Utils.findRequiredViewAsType(source, R.id.rl_account_management_wx, "field 'rl_account_management_wx'", RelativeLayout.class);
    target.rl_account_management_qq = Utils.findRequiredViewAsType(source, R.id.rl_account_management_qq, "field 'rl_account_management_qq'", RelativeLayout.class);
    target.rl_account_management_wb = Utils.findRequiredViewAsType(source, R.id.rl_account_management_wb, "field 'rl_account_management_wb'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // target is read and cleared first, so unbind works once; a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and listeners or showView calls that touch
    // them would fail.
    target.tv_account_management_phone = null;
    target.tv_account_management_wb = null;
    target.tv_account_management_qq = null;
    target.tv_account_management_wx = null;
    target.rl_account_management_phone = null;
    target.rl_account_management_cancellation = null;
    target.rl_account_management_login = null;
    target.rl_account_management_wx = null;
    target.rl_account_management_qq = null;
    target.rl_account_management_wb = null;
  }
}
