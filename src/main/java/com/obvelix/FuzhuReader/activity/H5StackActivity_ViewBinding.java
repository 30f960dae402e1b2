/*
 * Binds the layout's webView into H5StackActivity and clears it again on unbind.
 */
package com.obvelix.FuzhuReader.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.X5WebView;

public class H5StackActivity_ViewBinding implements Unbinder {
  private H5StackActivity target;

  public H5StackActivity_ViewBinding(H5StackActivity target) {
    // Without an explicit view, the window's decor view is searched for the WebView.
    this(target, target.getWindow().getDecorView());
  }

  public H5StackActivity_ViewBinding(H5StackActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    H5StackActivity target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
