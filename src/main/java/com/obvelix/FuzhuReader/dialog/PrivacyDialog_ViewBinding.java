/*
 * Connects the fields of a PrivacyDialog to views looked up by id and routes taps on its two
 * buttons to its onClick. The one-argument constructor searches the dialog's decor view, so it
 * only works once setContentView has run. unbind clears the fields, detaches both listeners and
 * may be called only once.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View tvDisagreeView;
  private View tvConsentView;

  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree' and method 'onClick'");
    target.tvDisagree = Utils.castView(view, R.id.tv_disagree, "field 'tvDisagree'", TextView.class);
    tvDisagreeView = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap on
    // disagree or consent runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consent, "field 'tvConsent' and method 'onClick'");
    target.tvConsent = Utils.castView(view, R.id.tv_consent, "field 'tvConsent'", TextView.class);
    tvConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDisagree = null;
    target.tvConsent = null;
    target.tv_content = null;

    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
    tvConsentView.setOnClickListener(null);
    tvConsentView = null;
  }
}
