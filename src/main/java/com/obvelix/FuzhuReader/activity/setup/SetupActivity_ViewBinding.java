/*
 * Binds SetupActivity's views without reflection. The one-argument constructor searches the
 * activity's decor view. The two-argument one finds each required view by id, checks its type, and
 * assigns it to the activity's package-visible field. unbind() drops the target and nulls every
 * bound field so the views can be released.
 */
package com.obvelix.FuzhuReader.activity.setup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  public SetupActivity_ViewBinding(SetupActivity target) {
    // Delegates to the two-argument constructor, so all lookups go through one place.
    this(target, target.getWindow().getDecorView());
  }

  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once with the quoted field name if the id is absent or the
    // view has another type.
    target.setup_signout = Utils.findRequiredViewAsType(source, R.id.setup_signout, "field 'setup_signout'", TextView.class);
    target.setup_personal = Utils.findRequiredViewAsType(source, R.id.setup_personal, "field 'setup_personal'", RelativeLayout.class);
    target.setup_account = Utils.findRequiredViewAsType(source, R.id.setup_account, "field 'setup_account'", RelativeLayout.class);
    target.setup_about = Utils.findRequiredViewAsType(source, R.id.setup_about, "field 'setup_about'", RelativeLayout.class);
    target.setup_cache = Utils.findRequiredViewAsType(source, R.id.setup_cache, "field 'setup_cache'", RelativeLayout.class);
    target.setup_tv_cache = Utils.findRequiredViewAsType(source, R.id.setup_tv_cache, "field 'setup_tv_cache'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.setup_update = Utils.findRequiredViewAsType(source, R.id.setup_update, "field 'setup_update'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    // A second unbind() call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setup_signout = null;
    target.setup_personal = null;
    target.setup_account = null;
    target.setup_about = null;
    target.setup_cache = null;
    target.setup_tv_cache = null;
    target.tvUpdate = null;
    target.setup_update = null;
  }
}
