/*
 * Connects RackNewFragment's fifteen annotated view fields to a layout. The constructor looks up
 * each view by id in the given root, checks its type and assigns it to the fragment. unbind clears
 * the same fields again. ButterKnife.bind in initViews returns this object as the fragment's
 * Unbinder, so the views exist before initData runs.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class RackNewFragment_ViewBinding implements Unbinder {
  private RackNewFragment target;

  public RackNewFragment_ViewBinding(RackNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type. The quoted text names the field in that error.
    target.rv_rack = Utils.findRequiredViewAsType(source, R.id.rv_rack, "field 'rv_rack'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mSwipePalaceRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_palace_refresh, "field 'mSwipePalaceRefresh'", SwipeRefreshLayout.class);
    target.iv_checklist = Utils.findRequiredViewAsType(source, R.id.iv_checklist, "field 'iv_checklist'", ImageView.class);
    target.iv_history = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'iv_history'", ImageView.class);
    target.rv_palace_rack = Utils.findRequiredViewAsType(source, R.id.rv_palace_rack, "field 'rv_palace_rack'", RecyclerView.class);
    target.tv_selection = Utils.findRequiredViewAsType(source, R.id.tv_selection, "field 'tv_selection'", TextView.class);
    target.rl_selection_not_state = Utils.findRequiredViewAsType(source, R.id.rl_selection_not_state, "field 'rl_selection_not_state'", RelativeLayout.class);
    target.rl_selection_state = Utils.findRequiredViewAsType(source, R.id.rl_selection_state, "field 'rl_selection_state'", RelativeLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", LinearLayout.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    target.llCollectClassify = Utils.findRequiredViewAsType(source, R.id.ll_collect_classify, "field 'llCollectClassify'", LinearLayout.class);
    target.tvCollectClassify = Utils.findRequiredViewAsType(source, R.id.tv_collect_classify, "field 'tvCollectClassify'", TextView.class);
  }

  @Override
  public void unbind() {
    RackNewFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null until a new bind assigns them again.
    target.rv_rack = null;
    target.mSwipeRefresh = null;
    target.mSwipePalaceRefresh = null;
    target.iv_checklist = null;
    target.iv_history = null;
    target.rv_palace_rack = null;
    target.tv_selection = null;
    target.rl_selection_not_state = null;
    target.rl_selection_state = null;
    target.bottomButton = null;
    target.tv_complete = null;
    target.iv_search = null;
    target.rl_sign = null;
    target.llCollectClassify = null;
    target.tvCollectClassify = null;
  }
}
