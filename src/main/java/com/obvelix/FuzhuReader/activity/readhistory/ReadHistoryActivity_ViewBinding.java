/*
 * Binds the read-history list and its default placeholder layout to the activity's fields, looking
 * each up by id in the given root view (the window's decor view by default). unbind clears both
 * fields again.
 */
package com.obvelix.FuzhuReader.activity.readhistory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
    private ReadHistoryActivity target;

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception when the id is absent or the view has another
        // type. The quoted string names the field in that message.
        target.rv_read_history = Utils.findRequiredViewAsType(source, R.id.rv_read_history, "field 'rv_read_history'", RecyclerView.class);
        target.ll_read_history_default = Utils.findRequiredViewAsType(source, R.id.ll_read_history_default, "field 'll_read_history_default'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReadHistoryActivity target = this.target;
        // Bindings can be cleared once; a second unbind throws here because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_read_history = null;
        target.ll_read_history_default = null;
    }
}
