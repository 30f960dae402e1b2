/*
 * ButterKnife binding for GroupNotUnlockedFrament. The constructor finds rv_group_list in the
 * source view and assigns it to the fragment, and it fails if the view is missing or has the wrong
 * type. unbind nulls that field and the target, and a second call throws IllegalStateException.
 */
package com.obvelix.FuzhuReader.frament.groupnotunlocked;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class GroupNotUnlockedFrament_ViewBinding implements Unbinder {
  private GroupNotUnlockedFrament target;

  public GroupNotUnlockedFrament_ViewBinding(GroupNotUnlockedFrament target, View source) {
    this.target = target;

    target.rv_group_list = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rv_group_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupNotUnlockedFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_group_list = null;
  }
}
