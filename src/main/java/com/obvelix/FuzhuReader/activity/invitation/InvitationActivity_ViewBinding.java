/*
 * Binds InvitationActivity's two counter text views and the share image to its fields, searching
 * the window's decor view when no root is given. unbind sets the fields back to null.
 */
package com.obvelix.FuzhuReader.activity.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw.
    target.tv_friend_number = Utils.findRequiredViewAsType(source, R.id.tv_friend_number, "field 'tv_friend_number'", TextView.class);
    target.tv_member_number = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tv_member_number'", TextView.class);
    target.splash_login = Utils.findRequiredViewAsType(source, R.id.splash_login, "field 'splash_login'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_friend_number = null;
    target.tv_member_number = null;
    target.splash_login = null;
  }
}
