/*
 * Binds the fragment's RecyclerView field from the inflated layout and clears it on unbind.
 * findRequiredViewAsType looks the view up by id and casts it. A second unbind throws because
 * target is already null.
 */
package com.obvelix.FuzhuReader.frament.groupunlocked;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class GroupUnlockedFrament_ViewBinding implements Unbinder {

  private GroupUnlockedFrament target;

  public GroupUnlockedFrament_ViewBinding(GroupUnlockedFrament target, View source) {
    this.target = target;

    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupUnlockedFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_group_list = null;
  }
}
