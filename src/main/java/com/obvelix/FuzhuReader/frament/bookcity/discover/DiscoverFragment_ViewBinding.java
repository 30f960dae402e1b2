/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout and
 * clears them again on unbind.
 */
package com.obvelix.FuzhuReader.frament.bookcity.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;
        // The quoted field name is used only in the error text raised when the required view
        // cannot be found or cast.
        target.rv_selected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rv_selected'", RecyclerView.class);
        target.swipe_refresh_selected = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_selected, "field 'swipe_refresh_selected'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv_selected = null;
        target.swipe_refresh_selected = null;

    }
}
