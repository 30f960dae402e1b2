/*
 * Looks up each view the sign-in screen needs in a view tree, assigns it to the matching field of
 * SignActivity, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, while the two-argument form searches any root it is given. Every
 * lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the field
 * when the id is absent or the view has another type, so the layout must contain all of these ids.
 * unbind may run once only; a second call throws.
 */
package com.obvelix.FuzhuReader.activity.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it is set to null on unbind, and that null is how
   * a repeated unbind is detected.
   */
  private SignActivity target;

  /**
   * The decor view holds everything added with setContentView, so this form works only once the
   * activity's content has been set.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // Lookups run in the order written; the first missing or mistyped view throws and stops the
    // constructor, so the fields after it are never assigned.
    target.tv_sign_huangdou = Utils.findRequiredViewAsType(source, R.id.tv_sign_huangdou, "field 'tv_sign_huangdou'", TextView.class);
    target.tv_sign_continuous = Utils.findRequiredViewAsType(source, R.id.tv_sign_continuous, "field 'tv_sign_continuous'", TextView.class);
    target.tv_sign_rewardinto = Utils.findRequiredViewAsType(source, R.id.tv_sign_rewardinto, "field 'tv_sign_rewardinto'", TextView.class);
    target.rc_sign = Utils.findRequiredViewAsType(source, R.id.rc_sign, "field 'rc_sign'", RecyclerView.class);
    target.rc_sign_time = Utils.findRequiredViewAsType(source, R.id.rc_sign_time, "field 'rc_sign_time'", RecyclerView.class);
    target.ll_sign_rule = Utils.findRequiredViewAsType(source, R.id.ll_sign_rule, "field 'll_sign_rule'", LinearLayout.class);
    target.tv_sign_read = Utils.findRequiredViewAsType(source, R.id.tv_sign_read, "field 'tv_sign_read'", TextView.class);
    target.ll_book_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_book_detail_back, "field 'll_book_detail_back'", LinearLayout.class);
    target.tv_sign_exchange = Utils.findRequiredViewAsType(source, R.id.tv_sign_exchange, "field 'tv_sign_exchange'", TextView.class);
    target.tv_sign_member = Utils.findRequiredViewAsType(source, R.id.tv_sign_member, "field 'tv_sign_member'", TextView.class);
    target.tv_sign_watch_frequency = Utils.findRequiredViewAsType(source, R.id.tv_sign_watch_frequency, "field 'tv_sign_watch_frequency'", TextView.class);
    target.tv_sign_watch_reward = Utils.findRequiredViewAsType(source, R.id.tv_sign_watch_reward, "field 'tv_sign_watch_reward'", TextView.class);
    target.tv_sign_watch = Utils.findRequiredViewAsType(source, R.id.tv_sign_watch, "field 'tv_sign_watch'", TextView.class);
    // The plain View fields here and below use findRequiredView without a type check, so any kind
    // of view with the id satisfies them.
    target.viewSignWatch = Utils.findRequiredView(source, R.id.view_sign_watch, "field 'viewSignWatch'");
    target.rlSignWatch = Utils.findRequiredViewAsType(source, R.id.rl_sign_watch, "field 'rlSignWatch'", RelativeLayout.class);
    target.tv_sign_comment = Utils.findRequiredViewAsType(source, R.id.tv_sign_comment, "field 'tv_sign_comment'", TextView.class);
    target.rl_sign_member = Utils.findRequiredViewAsType(source, R.id.rl_sign_member, "field 'rl_sign_member'", RelativeLayout.class);
    target.view_sign_member = Utils.findRequiredView(source, R.id.view_sign_member, "field 'view_sign_member'");
    target.rl_sign_comment = Utils.findRequiredViewAsType(source, R.id.rl_sign_comment, "field 'rl_sign_comment'", RelativeLayout.class);
    target.view_sign_comment = Utils.findRequiredView(source, R.id.view_sign_comment, "field 'view_sign_comment'");
    target.tv_sign_invitation = Utils.findRequiredViewAsType(source, R.id.tv_sign_invitation, "field 'tv_sign_invitation'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, so a later call
    // sees null and throws instead of running twice.
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views, so they are not
    // kept alive through these fields once bindings are cleared.
    target.tv_sign_huangdou = null;
    target.tv_sign_continuous = null;
    target.tv_sign_rewardinto = null;
    target.rc_sign = null;
    target.rc_sign_time = null;
    target.ll_sign_rule = null;
    target.tv_sign_read = null;
    target.ll_book_detail_back = null;
    target.tv_sign_exchange = null;
    target.tv_sign_member = null;
    target.tv_sign_watch_frequency = null;
    target.tv_sign_watch_reward = null;
    target.tv_sign_watch = null;
    target.viewSignWatch = null;
    target.rlSignWatch = null;
    target.tv_sign_comment = null;
    target.rl_sign_member = null;
    target.view_sign_member = null;
    target.rl_sign_comment = null;
    target.view_sign_comment = null;
    target.tv_sign_invitation = null;
  }
}
