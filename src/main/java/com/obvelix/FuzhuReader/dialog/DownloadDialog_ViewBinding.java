/*
 * Stores the DownloadDialog's six TextViews in its fields and sends taps on the five option and
 * button containers to the dialog's onClick. The containers are kept in fields so that unbind can
 * remove their listeners. Unbind also clears the dialog's fields and throws if it is called a
 * second time.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DownloadDialog_ViewBinding implements Unbinder {
  private DownloadDialog target;

  /**
   * These are held only so that unbind can detach the click listeners; the bound TextViews are
   * stored on the dialog itself.
   */
  private View rlCustomOneView;
  private View rlCustomTwoView;
  private View rlCustomThreeView;
  private View rlCustomFourView;
  private View llCustomButtonView;

  public DownloadDialog_ViewBinding(DownloadDialog target) {
    // Uses the window's decor view, so the content view must already be set. DownloadDialog's
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadDialog_ViewBinding(final DownloadDialog target, View source) {
    this.target = target;

    View view;
    target.tv_download_title = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tv_download_title'", TextView.class);
    target.tv_download_bookname = Utils.findRequiredViewAsType(source, R.id.tv_download_bookname, "field 'tv_download_bookname'", TextView.class);
    target.tv_custom_one = Utils.findRequiredViewAsType(source, R.id.tv_custom_one, "field 'tv_custom_one'", TextView.class);
    target.tv_custom_two = Utils.findRequiredViewAsType(source, R.id.tv_custom_two, "field 'tv_custom_two'", TextView.class);
    target.tv_custom_three = Utils.findRequiredViewAsType(source, R.id.tv_custom_three, "field 'tv_custom_three'", TextView.class);
    target.tv_custom_four = Utils.findRequiredViewAsType(source, R.id.tv_custom_four, "field 'tv_custom_four'", TextView.class);
    // Each container is looked up without a type cast, since only its click is needed. All five
    // forward to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_custom_one, "method 'onClick'");
    rlCustomOneView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_two, "method 'onClick'");
    rlCustomTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_three, "method 'onClick'");
    rlCustomThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_custom_four, "method 'onClick'");
    rlCustomFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_button, "method 'onClick'");
    llCustomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_download_title = null;
    target.tv_download_bookname = null;
    target.tv_custom_one = null;
    target.tv_custom_two = null;
    target.tv_custom_three = null;
    target.tv_custom_four = null;

    // Removing the listeners drops the anonymous callbacks, which hold a reference back to the
    // dialog.
    rlCustomOneView.setOnClickListener(null);
    rlCustomOneView = null;
    rlCustomTwoView.setOnClickListener(null);
    rlCustomTwoView = null;
    rlCustomThreeView.setOnClickListener(null);
    rlCustomThreeView = null;
    rlCustomFourView.setOnClickListener(null);
    rlCustomFourView = null;
    llCustomButtonView.setOnClickListener(null);
    llCustomButtonView = null;
  }
}
