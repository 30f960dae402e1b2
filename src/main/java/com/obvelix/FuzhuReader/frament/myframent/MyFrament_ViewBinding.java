/*
 * Butter Knife binding for the fragment's list: the constructor looks up lv_frament_my and fails
 * if it is absent, and unbind clears it.
 */
package com.obvelix.FuzhuReader.frament.myframent;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class MyFrament_ViewBinding implements Unbinder {
  private MyFrament target;

  public MyFrament_ViewBinding(MyFrament target, View source) {
    this.target = target;

    target.lv_frament_my = Utils.findRequiredViewAsType(source, R.id.lv_frament_my, "field 'lv_frament_my'", ListView.class);
  }

  @Override
  public void unbind() {
    MyFrament target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_frament_my = null;
  }
}
