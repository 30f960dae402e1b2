/*
 * Connects CancelCancellationActivity's seven annotated view fields to the views with the same
 * ids, taken from the activity's decor view by default or from a given root, and nulls them in
 * unbind. The two clear-button fields are looked up as plain Views. The rest are checked against
 * TextView, EditText or CounterDownButton and fail when missing or mismatched, naming the field in
 * the message.
 */
package com.obvelix.FuzhuReader.activity.login.cancelcancellation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CounterDownButton;

public class CancelCancellationActivity_ViewBinding implements Unbinder {
  private CancelCancellationActivity target;

  public CancelCancellationActivity_ViewBinding(CancelCancellationActivity target) {
    // Uses the whole window, so any view in the activity's content can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public CancelCancellationActivity_ViewBinding(CancelCancellationActivity target, View source) {
    this.target = target;

    target.btn_cancellation_country = Utils.findRequiredViewAsType(source, R.id.btn_cancellation_country, "field 'btn_cancellation_country'", TextView.class);
    target.ed_cancellation_account = Utils.findRequiredViewAsType(source, R.id.ed_cancellation_account, "field 'ed_cancellation_account'", EditText.class);
    target.cancellation_account_iv = Utils.findRequiredView(source, R.id.cancellation_account_iv, "field 'cancellation_account_iv'");
    target.ed_cancellation_pwd = Utils.findRequiredViewAsType(source, R.id.ed_cancellation_pwd, "field 'ed_cancellation_pwd'", EditText.class);
    target.cancellation_pwd_iv = Utils.findRequiredView(source, R.id.cancellation_pwd_iv, "field 'cancellation_pwd_iv'");
    target.btn_check_new_cancellation = Utils.findRequiredViewAsType(source, R.id.btn_check_new_cancellation, "field 'btn_check_new_cancellation'", TextView.class);
    target.cancellation_pwd_counterdownbutton = Utils.findRequiredViewAsType(source, R.id.cancellation_pwd_counterdownbutton, "field 'cancellation_pwd_counterdownbutton'", CounterDownButton.class);
  }

  @Override
  public void unbind() {
    CancelCancellationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.btn_cancellation_country = null;
    target.ed_cancellation_account = null;
    target.cancellation_account_iv = null;
    target.ed_cancellation_pwd = null;
    target.cancellation_pwd_iv = null;
    target.btn_check_new_cancellation = null;
    target.cancellation_pwd_counterdownbutton = null;
  }
}
