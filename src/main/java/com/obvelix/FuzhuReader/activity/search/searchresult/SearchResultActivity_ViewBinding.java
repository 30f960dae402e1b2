/*
 * Binds and releases the six annotated view fields of SearchResultActivity. The constructor looks
 * each view up by id in the given root and casts it. It fails, naming the field, if a view is
 * missing or has the wrong type. unbind nulls the same fields and refuses a second call.
 */
package com.obvelix.FuzhuReader.activity.search.searchresult;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.ll_search_back = Utils.findRequiredViewAsType(source, R.id.ll_search_back, "field 'll_search_back'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.search_et_input = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.lv_search_result = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'lv_search_result'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.ll_search_back = null;
    target.tv_search = null;
    target.refresh_layout = null;
    target.search_et_input = null;
    target.iv = null;
    target.lv_search_result = null;
  }
}
