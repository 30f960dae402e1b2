/*
 * Fills the fragment's two view fields. ButterKnife.bind creates this class with the inflated
 * layout; it looks up each id, checks the view's type and stores it, and fails if a view is
 * missing. unbind clears the fields and the stored target, so a second call throws.
 */
package com.obvelix.FuzhuReader.frament.soybeandetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SoybeanDetailsFrament_ViewBinding implements Unbinder {
  private SoybeanDetailsFrament target;

  public SoybeanDetailsFrament_ViewBinding(SoybeanDetailsFrament target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_soybeandetails_list = Utils.findRequiredViewAsType(source, R.id.rv_soybeandetails_list, "field 'rv_soybeandetails_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoybeanDetailsFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_soybeandetails_list = null;
  }
}
