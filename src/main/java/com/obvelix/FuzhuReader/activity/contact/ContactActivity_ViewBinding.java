/*
 * Connects ContactActivity to its layout for ButterKnife. The one-argument constructor searches
 * the window's decor view; the other looks up the complaint TextView and the group RelativeLayout
 * by id and assigns them, failing if either is absent or of another type. unbind clears both
 * fields and the target, so calling it twice throws.
 */
package com.obvelix.FuzhuReader.activity.contact;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.tv_contact_problem = Utils.findRequiredViewAsType(source, R.id.tv_contact_problem, "field 'tv_contact_problem'", TextView.class);
    target.ll_qqgroup = Utils.findRequiredViewAsType(source, R.id.ll_qqgroup, "field 'll_qqgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact_problem = null;
    target.ll_qqgroup = null;
  }
}
