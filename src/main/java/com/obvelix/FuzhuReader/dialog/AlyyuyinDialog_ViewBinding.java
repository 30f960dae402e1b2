/*
 * Connects AlyyuyinDialog's annotated fields to views in the dialog's window and routes three
 * views' clicks to its onClick. ButterKnife.bind(dialog) creates this class, and unbind undoes
 * both the fields and the listeners.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class AlyyuyinDialog_ViewBinding implements Unbinder {
  private AlyyuyinDialog target;

  /**
   * The view7f0803f4, view7f080401 and view7f0800c5 fields keep the three clickable views so that
   * unbind can detach their listeners after the target's fields are cleared.
   */
  private View view7f0803f4;

  private View view7f080401;

  private View view7f0800c5;

  public AlyyuyinDialog_ViewBinding(AlyyuyinDialog target) {
    // The decor view is searched, so the dialog's content must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AlyyuyinDialog_ViewBinding(final AlyyuyinDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent from the layout or the view is not of
    // the given type. The message names the field.
    target.tv_dissum = Utils.findRequiredViewAsType(source, R.id.tv_dissum, "field 'tv_dissum'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.tv_tip_huode = Utils.findRequiredViewAsType(source, R.id.tv_tip_huode, "field 'tv_tip_huode'", TextView.class);
    target.ll_alyyuyin_bottom = Utils.findRequiredViewAsType(source, R.id.ll_alyyuyin_bottom, "field 'll_alyyuyin_bottom'", LinearLayout.class);
    // The view is looked up and cast in two steps, because the same reference is also stored and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_goumai, "field 'tv_goumai' and method 'onClick'");
    target.tv_goumai = Utils.castView(view, R.id.tv_goumai, "field 'tv_goumai'", TextView.class);
    view7f0803f4 = view;
    // DebouncingOnClickListener drops a click that arrives before its reset from the previous
    // click has run. A quick double tap on a view therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tv_huiyuan' and method 'onClick'");
    target.tv_huiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    view7f080401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_costsum = Utils.findRequiredViewAsType(source, R.id.tv_costsum, "field 'tv_costsum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_button, "field 'custom_button' and method 'onClick'");
    target.custom_button = Utils.castView(view, R.id.custom_button, "field 'custom_button'", TextView.class);
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlyyuyinDialog target = this.target;
    // Throws on a second call, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dissum = null;
    target.tv_tip = null;
    target.ll_tip = null;
    target.tv_tip_huode = null;
    target.ll_alyyuyin_bottom = null;
    target.tv_goumai = null;
    target.tv_huiyuan = null;
    target.tv_costsum = null;
    target.custom_button = null;

    // Detaching the listeners drops the anonymous classes' hold on the dialog, which they captured
    // as target.
    view7f0803f4.setOnClickListener(null);
    view7f0803f4 = null;
    view7f080401.setOnClickListener(null);
    view7f080401 = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
  }
}
