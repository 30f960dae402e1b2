/*
 * Binds the views of MemberActivity's layout to its @BindView fields and clears them again. It
 * assigns the package-private fields directly, so it must stay in the activity's package, and each
 * assignment must match a field's declared type. The one-argument constructor searches the
 * window's decor view. The two-argument constructor resolves each id in a supplied root. unbind
 * drops the activity reference and nulls every field, and it may run only once.
 */
package com.obvelix.FuzhuReader.activity.member.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CircleImageView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // The decor view holds the activity content, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a widget of another class raises an exception naming
   * the field.
   */
  public MemberActivity_ViewBinding(MemberActivity target, View source) {
    this.target = target;

    // Assignment order differs from the field order in MemberActivity; each lookup is independent,
    // so the order has no effect.
    target.member_black = Utils.findRequiredViewAsType(source, R.id.member_black, "field 'member_black'", ImageView.class);
    target.tv_member_detail = Utils.findRequiredViewAsType(source, R.id.tv_member_detail, "field 'tv_member_detail'", TextView.class);
    target.ll_member_privilege = Utils.findRequiredViewAsType(source, R.id.ll_member_privilege, "field 'll_member_privilege'", LinearLayout.class);
    target.rc_member = Utils.findRequiredViewAsType(source, R.id.rc_member, "field 'rc_member'", RecyclerView.class);
    target.tv_perpoprovision = Utils.findRequiredViewAsType(source, R.id.tv_perpoprovision, "field 'tv_perpoprovision'", TextView.class);
    target.rl_wx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    // The two check icons for the payment toggle, bound next to their clickable rows.
    target.iv_bg_vx = Utils.findRequiredViewAsType(source, R.id.iv_bg_vx, "field 'iv_bg_vx'", ImageView.class);
    target.rl_zfb = Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
    target.iv_bg_zfb = Utils.findRequiredViewAsType(source, R.id.iv_bg_zfb, "field 'iv_bg_zfb'", ImageView.class);
    target.tv_member_opening = Utils.findRequiredViewAsType(source, R.id.tv_member_opening, "field 'tv_member_opening'", TextView.class);
    target.ll_member_noopen = Utils.findRequiredViewAsType(source, R.id.ll_member_noopen, "field 'll_member_noopen'", LinearLayout.class);
    target.tv_member_noopen = Utils.findRequiredViewAsType(source, R.id.tv_member_noopen, "field 'tv_member_noopen'", TextView.class);
    // Two CircleImageView avatars exist, one for each header state that showHeadView switches
    // between.
    target.iv_nomember = Utils.findRequiredViewAsType(source, R.id.iv_nomember, "field 'iv_nomember'", CircleImageView.class);
    target.tx_username = Utils.findRequiredViewAsType(source, R.id.tx_username, "field 'tx_username'", TextView.class);
    target.ll_member_open = Utils.findRequiredViewAsType(source, R.id.ll_member_open, "field 'll_member_open'", LinearLayout.class);
    target.rl_member_open = Utils.findRequiredViewAsType(source, R.id.rl_member_open, "field 'rl_member_open'", RelativeLayout.class);
    target.iv_opened_nomember = Utils.findRequiredViewAsType(source, R.id.iv_opened_nomember, "field 'iv_opened_nomember'", CircleImageView.class);
    target.tx_opened_username = Utils.findRequiredViewAsType(source, R.id.tx_opened_username, "field 'tx_opened_username'", TextView.class);
    target.tv_member_data = Utils.findRequiredViewAsType(source, R.id.tv_member_data, "field 'tv_member_data'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Rejects a repeat unbind after the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity once unbound.
    this.target = null;

    // After this point, using any bound field in the activity would hit a null.
    target.member_black = null;
    target.tv_member_detail = null;
    target.ll_member_privilege = null;
    target.rc_member = null;
    target.tv_perpoprovision = null;
    target.rl_wx = null;
    target.iv_bg_vx = null;
    target.rl_zfb = null;
    target.iv_bg_zfb = null;
    target.tv_member_opening = null;
    target.ll_member_noopen = null;
    target.tv_member_noopen = null;
    target.iv_nomember = null;
    target.tx_username = null;
    target.ll_member_open = null;
    target.rl_member_open = null;
    target.iv_opened_nomember = null;
    target.tx_opened_username = null;
    target.tv_member_data = null;
  }
}
