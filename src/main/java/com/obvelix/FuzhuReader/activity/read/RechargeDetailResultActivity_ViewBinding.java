/*
 * Looks up the countdown text view and the GIF image view under the given root and assigns them to
 * RechargeDetailResultActivity's fields. unbind nulls both fields and the stored target.
 */
package com.obvelix.FuzhuReader.activity.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RechargeDetailResultActivity_ViewBinding implements Unbinder {
  private RechargeDetailResultActivity target;

  public RechargeDetailResultActivity_ViewBinding(RechargeDetailResultActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailResultActivity_ViewBinding(RechargeDetailResultActivity target,
      View source) {
    this.target = target;

    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.location_image = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'location_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeDetailResultActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.location_image = null;
  }
}
