/*
 * Connects the friend-management activity's four annotated fields to views in its layout and later
 * clears them. The one-argument constructor searches from the activity's window decor view, and
 * the two-argument form searches under any root view. unbind nulls every field and may run only
 * once.
 */
package com.obvelix.FuzhuReader.activity.friendmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;

public class FriendmanagementActivity_ViewBinding implements Unbinder {
  private FriendmanagementActivity target;

  public FriendmanagementActivity_ViewBinding(FriendmanagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendmanagementActivity_ViewBinding(FriendmanagementActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingScaleTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_friend_number = Utils.findRequiredViewAsType(source, R.id.tv_friend_number, "field 'tv_friend_number'", TextView.class);
    target.tv_member_number = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tv_member_number'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendmanagementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewpager = null;
    target.tv_friend_number = null;
    target.tv_member_number = null;
  }
}
