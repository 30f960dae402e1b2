/*
 * Binds the fragment's four layout views by id and clears them on unbind. Each lookup uses
 * findRequiredViewAsType, which finds the view under source and casts it to the given class. The
 * footer text view is not bound here, because the fragment looks it up itself. unbind nulls target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.frament.invitationsuccessful;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationSuccessfulFrament_ViewBinding implements Unbinder {

  private InvitationSuccessfulFrament target;

  public InvitationSuccessfulFrament_ViewBinding(InvitationSuccessfulFrament target,
      View source) {
    this.target = target;

    target.ll_friend_available = Utils.findRequiredViewAsType(source, R.id.ll_friend_available, "field 'll_friend_available'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_friend_list = Utils.findRequiredViewAsType(source, R.id.rv_friend_list, "field 'rv_friend_list'", RecyclerView.class);
    target.friend_login = Utils.findRequiredViewAsType(source, R.id.friend_login, "field 'friend_login'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitationSuccessfulFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_friend_available = null;
    target.refresh_layout = null;
    target.rv_friend_list = null;
    target.friend_login = null;
  }
}
