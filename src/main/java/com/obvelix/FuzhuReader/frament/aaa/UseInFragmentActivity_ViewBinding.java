/*
 * Wires the activity's view fields and releases them. The constructor looks up each required view
 * by id under a root view, checks its type and stores it on the target. unbind nulls the same
 * fields and the held target. Binding must happen before any field is read, and unbind may run
 * only once.
 */
package com.obvelix.FuzhuReader.frament.aaa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CustomViewPager;

public class UseInFragmentActivity_ViewBinding implements Unbinder {
  private UseInFragmentActivity target;

  @UiThread
  public UseInFragmentActivity_ViewBinding(UseInFragmentActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseInFragmentActivity_ViewBinding(UseInFragmentActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout lacking any of these ids cannot bind.
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", CustomViewPager.class);
    target.ll_rack = Utils.findRequiredViewAsType(source, R.id.ll_rack, "field 'll_rack'", LinearLayout.class);
    target.ll_stack = Utils.findRequiredViewAsType(source, R.id.ll_stack, "field 'll_stack'", LinearLayout.class);
    target.rl_welfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'rl_welfare'", RelativeLayout.class);
    target.ll_discover = Utils.findRequiredViewAsType(source, R.id.ll_discover, "field 'll_discover'", LinearLayout.class);
    target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.iv_rack = Utils.findRequiredViewAsType(source, R.id.iv_rack, "field 'iv_rack'", ImageView.class);
    target.iv_stack = Utils.findRequiredViewAsType(source, R.id.iv_stack, "field 'iv_stack'", ImageView.class);
    target.iv_welfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'iv_welfare'", ImageView.class);
    target.iv_discover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'iv_discover'", ImageView.class);
    target.iv_my = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'iv_my'", ImageView.class);
    target.tv_rack = Utils.findRequiredViewAsType(source, R.id.tv_rack, "field 'tv_rack'", TextView.class);
    target.tv_stack = Utils.findRequiredViewAsType(source, R.id.tv_stack, "field 'tv_stack'", TextView.class);
    target.tv_welfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'tv_welfare'", TextView.class);
    target.tv_discover = Utils.findRequiredViewAsType(source, R.id.tv_discover, "field 'tv_discover'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.tv_sign_tip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tv_sign_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseInFragmentActivity target = this.target;
    // A second unbind throws, because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to these views.
    target.mVpHome = null;
    target.ll_rack = null;
    target.ll_stack = null;
    target.rl_welfare = null;
    target.ll_discover = null;
    target.ll_my = null;
    target.ll_main = null;
    target.iv_rack = null;
    target.iv_stack = null;
    target.iv_welfare = null;
    target.iv_discover = null;
    target.iv_my = null;
    target.tv_rack = null;
    target.tv_stack = null;
    target.tv_welfare = null;
    target.tv_discover = null;
    target.tv_my = null;
    target.tv_sign_tip = null;
  }
}
