/*
 * Binds and releases the four InvitingFrament view fields that ButterKnife.bind reaches from
 * initViews. The constructor looks up each view by id and type and throws if a view is absent or
 * of another class. unbind() nulls the same fields and may run only once, because a second call
 * throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.frament.inviting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitingFrament_ViewBinding implements Unbinder {
  private InvitingFrament target;

  public InvitingFrament_ViewBinding(InvitingFrament target, View source) {
    this.target = target;

    target.ll_friend_available = Utils.findRequiredViewAsType(source, R.id.ll_friend_available, "field 'll_friend_available'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_friend_list = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rv_friend_list'", RecyclerView.class);
    target.friend_login = Utils.findRequiredViewAsType(source, R.id.friend_login, "field 'friend_login'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitingFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the already-cleared check.
    this.target = null;

    target.ll_friend_available = null;
    target.refresh_layout = null;
    target.rv_friend_list = null;
    target.friend_login = null;
  }
}
