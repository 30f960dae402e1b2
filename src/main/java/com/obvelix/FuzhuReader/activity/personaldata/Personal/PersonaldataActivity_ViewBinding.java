/*
 * Binds the profile activity's fourteen view fields to views in a layout and releases them again,
 * in the style of ButterKnife's generated binders. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any given root view. unbind clears
 * every field and can run only once.
 */
package com.obvelix.FuzhuReader.activity.personaldata.Personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CircleImageView;

public class PersonaldataActivity_ViewBinding implements Unbinder {
  private PersonaldataActivity target;

  @UiThread
  public PersonaldataActivity_ViewBinding(PersonaldataActivity target) {
    // The decor view holds the whole content hierarchy, so every ID can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonaldataActivity_ViewBinding(PersonaldataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // expected class, so binding fails at once rather than leaving null fields.
    target.personal_iv_author = Utils.findRequiredViewAsType(source, R.id.personal_iv_author, "field 'personal_iv_author'", CircleImageView.class);
    target.personal_tv_id = Utils.findRequiredViewAsType(source, R.id.personal_tv_id, "field 'personal_tv_id'", TextView.class);
    target.personal_tv_name = Utils.findRequiredViewAsType(source, R.id.personal_tv_name, "field 'personal_tv_name'", TextView.class);
    target.iv_name_item = Utils.findRequiredViewAsType(source, R.id.iv_name_item, "field 'iv_name_item'", ImageView.class);
    target.personal_tv_gender = Utils.findRequiredViewAsType(source, R.id.personal_tv_gender, "field 'personal_tv_gender'", TextView.class);
    target.personal_tv_region = Utils.findRequiredViewAsType(source, R.id.personal_tv_region, "field 'personal_tv_region'", TextView.class);
    target.personal_tv_brief = Utils.findRequiredViewAsType(source, R.id.personal_tv_brief, "field 'personal_tv_brief'", TextView.class);
    target.personal_tv_birthday = Utils.findRequiredViewAsType(source, R.id.personal_tv_birthday, "field 'personal_tv_birthday'", TextView.class);
    target.personal_name = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personal_name'", RelativeLayout.class);
    target.personal_gender = Utils.findRequiredViewAsType(source, R.id.personal_gender, "field 'personal_gender'", RelativeLayout.class);
    target.personal_birthday = Utils.findRequiredViewAsType(source, R.id.personal_birthday, "field 'personal_birthday'", RelativeLayout.class);
    target.personal_brief = Utils.findRequiredViewAsType(source, R.id.personal_brief, "field 'personal_brief'", RelativeLayout.class);
    target.personal_region = Utils.findRequiredViewAsType(source, R.id.personal_region, "field 'personal_region'", RelativeLayout.class);
    target.personal_portrait = Utils.findRequiredViewAsType(source, R.id.personal_portrait, "field 'personal_portrait'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonaldataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding views after unbinding.
    target.personal_iv_author = null;
    target.personal_tv_id = null;
    target.personal_tv_name = null;
    target.iv_name_item = null;
    target.personal_tv_gender = null;
    target.personal_tv_region = null;
    target.personal_tv_brief = null;
    target.personal_tv_birthday = null;
    target.personal_name = null;
    target.personal_gender = null;
    target.personal_birthday = null;
    target.personal_brief = null;
    target.personal_region = null;
    target.personal_portrait = null;
  }
}
