/*
 * Fills NewBookFragment's two @BindView fields from the inflated root view and clears them on
 * unbind.
 */
package com.obvelix.FuzhuReader.frament.bookcity.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class NewBookFragment_ViewBinding implements Unbinder {
    private NewBookFragment target;

    public NewBookFragment_ViewBinding(NewBookFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type.
        target.rv_selected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rv_selected'", RecyclerView.class);
        target.swipe_refresh_selected = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_selected, "field 'swipe_refresh_selected'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewBookFragment target = this.target;
        // Setting target to null makes a second unbind call fail here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_selected = null;
        target.swipe_refresh_selected = null;
    }
}
