/*
 * Binds the sixteen annotated view fields of the group detail activity to views found by id, under
 * the activity's window decor view or under a root view the caller passes. Each lookup must find a
 * view of the declared type, or binding stops with an exception naming the field. unbind nulls all
 * sixteen fields so the activity no longer holds its views, and it throws if run twice because the
 * first call clears the stored target.
 */
package com.obvelix.FuzhuReader.activity.group.groupdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CircleImageView;
import com.obvelix.FuzhuReader.view.SnapUpCountDownTimerView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind. Null here means the bindings were
   * already released.
   */
  private GroupDetailActivity target;

  /**
   * Searches the whole window, so the activity's content view must be set before this runs.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    target.ll_group_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_back, "field 'll_group_detail_back'", LinearLayout.class);
    target.book_icon = Utils.findRequiredViewAsType(source, R.id.book_icon, "field 'book_icon'", ImageView.class);
    target.book_name = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'book_name'", TextView.class);
    target.book_author = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'book_author'", TextView.class);
    target.rb_search_score = Utils.findRequiredViewAsType(source, R.id.rb_search_score, "field 'rb_search_score'", RatingBar.class);
    target.tv_group_people = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'tv_group_people'", TextView.class);
    // The timer's id starts with a capital letter unlike its field name. The quoted string appears
    // only in the error message.
    target.rushBuyCountDownTimerView = Utils.findRequiredViewAsType(source, R.id.RushBuyCountDownTimerView, "field 'rushBuyCountDownTimerView'", SnapUpCountDownTimerView.class);
    target.tv_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tv_detail_time'", TextView.class);
    target.tv_group_share = Utils.findRequiredViewAsType(source, R.id.tv_group_share, "field 'tv_group_share'", TextView.class);
    target.group_book_detail = Utils.findRequiredViewAsType(source, R.id.group_book_detail, "field 'group_book_detail'", TextView.class);
    // These are the three state panels that detail switches between.
    target.ll_group_detail_conduct = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_conduct, "field 'll_group_detail_conduct'", LinearLayout.class);
    target.ll_group_detail_fail = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_fail, "field 'll_group_detail_fail'", LinearLayout.class);
    target.ll_group_detail_success = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_success, "field 'll_group_detail_success'", LinearLayout.class);
    target.iv_group_nomember = Utils.findRequiredViewAsType(source, R.id.iv_group_nomember, "field 'iv_group_nomember'", CircleImageView.class);
    target.iv_group_nomember1 = Utils.findRequiredViewAsType(source, R.id.iv_group_nomember1, "field 'iv_group_nomember1'", CircleImageView.class);
    target.tv_team_leader = Utils.findRequiredViewAsType(source, R.id.tv_team_leader, "field 'tv_team_leader'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken first so the fields can still be cleared after this.target is set to
    // null.
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_group_detail_back = null;
    target.book_icon = null;
    target.book_name = null;
    target.book_author = null;
    target.rb_search_score = null;
    target.tv_group_people = null;
    target.rushBuyCountDownTimerView = null;
    target.tv_detail_time = null;
    target.tv_group_share = null;
    target.group_book_detail = null;
    target.ll_group_detail_conduct = null;
    target.ll_group_detail_fail = null;
    target.ll_group_detail_success = null;
    target.iv_group_nomember = null;
    target.iv_group_nomember1 = null;
    target.tv_team_leader = null;
  }
}
