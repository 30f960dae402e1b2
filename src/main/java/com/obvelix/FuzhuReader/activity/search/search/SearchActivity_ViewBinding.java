/*
 * Connects SearchActivity's @BindView fields to the views in its layout and later disconnects
 * them. The constructor looks up each id under a source view, by default the window's decor view,
 * and casts it to the field's type. unbind nulls the same fields and drops the target, after which
 * the activity must not use them.
 */
package com.obvelix.FuzhuReader.activity.search.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.WordWrapView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Views are searched under the decor view, so the activity's layout has to be set before
    // binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so layout ids and field types must change together.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.search_et_input = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ll_search_back = Utils.findRequiredViewAsType(source, R.id.ll_search_back, "field 'll_search_back'", LinearLayout.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    target.ww_search_history = Utils.findRequiredViewAsType(source, R.id.ww_search_history, "field 'ww_search_history'", WordWrapView.class);
    target.rlSearchHint = Utils.findRequiredViewAsType(source, R.id.rl_search_hint, "field 'rlSearchHint'", RelativeLayout.class);
    target.ww_search_hint = Utils.findRequiredViewAsType(source, R.id.ww_search_hint, "field 'ww_search_hint'", WordWrapView.class);
    target.ll_search_home = Utils.findRequiredViewAsType(source, R.id.ll_search_home, "field 'll_search_home'", LinearLayout.class);
    target.lv_search_hint = Utils.findRequiredViewAsType(source, R.id.lv_search_hint, "field 'lv_search_hint'", RecyclerView.class);
    target.fl_search_content = Utils.findRequiredViewAsType(source, R.id.fl_search_content, "field 'fl_search_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.search_et_input = null;
    target.iv = null;
    target.ll_search_back = null;
    target.rl_search_history = null;
    target.ww_search_history = null;
    target.rlSearchHint = null;
    target.ww_search_hint = null;
    target.ll_search_home = null;
    target.lv_search_hint = null;
    target.fl_search_content = null;
  }
}
