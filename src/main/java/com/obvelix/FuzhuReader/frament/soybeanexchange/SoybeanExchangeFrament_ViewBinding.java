/*
 * Connects the exchange list and the exchange button to the fragment's fields by id, with a type
 * check that fails on a missing view. unbind clears them and the target, and throws if it is
 * called twice.
 */
package com.obvelix.FuzhuReader.frament.soybeanexchange;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SoybeanExchangeFrament_ViewBinding implements Unbinder {
  private SoybeanExchangeFrament target;

  public SoybeanExchangeFrament_ViewBinding(SoybeanExchangeFrament target, View source) {
    this.target = target;

    target.rv_exchange_list = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list, "field 'rv_exchange_list'", RecyclerView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
  }

  @Override
  public void unbind() {
    SoybeanExchangeFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.rv_exchange_list = null;
    target.tv_exchange = null;
  }
}
