/*
 * Fills GroupFrament's RecyclerView and SwipeRefreshLayout fields from the inflated root view, and
 * unbind clears them again.
 */
package com.obvelix.FuzhuReader.frament.bookcity.groupframent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class GroupFrament_ViewBinding implements Unbinder {
    private GroupFrament target;

    public GroupFrament_ViewBinding(GroupFrament target, View source) {
        this.target = target;

        // The lookup throws if either id is missing from source or the view has a different type.
        target.rv_selected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rv_selected'", RecyclerView.class);
        target.swipe_refresh_selected = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_selected, "field 'swipe_refresh_selected'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupFrament target = this.target;
        // The target is set to null below, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_selected = null;
        target.swipe_refresh_selected = null;
    }
}
