/*
 * Connects AccountCancellationActivity's four annotated view fields to the views with matching
 * ids, found either in the activity's decor view or in a given root, and clears them again.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, naming the quoted
 * field in the message. unbind may run once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.obvelix.FuzhuReader.activity.login.accountcancellation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target, View source) {
    this.target = target;

    target.xieyi_selector = Utils.findRequiredViewAsType(source, R.id.xieyi_selector, "field 'xieyi_selector'", ImageView.class);
    target.xieyi_normal = Utils.findRequiredViewAsType(source, R.id.xieyi_normal, "field 'xieyi_normal'", ImageView.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.tv_cancellation_check = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_check, "field 'tv_cancellation_check'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // Copying target to a local before nulling the field lets the lines below clear the activity's
    // fields after the binding has dropped its own reference.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.xieyi_selector = null;
    target.xieyi_normal = null;
    target.tv_perpoprovision = null;
    target.tv_cancellation_check = null;
  }
}
