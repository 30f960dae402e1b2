/*
 * Attaches the preference screen's tag grid and submit text view to the activity's fields by id,
 * and nulls both on unbind. A view missing from the layout fails at bind time.
 */
package com.obvelix.FuzhuReader.activity.readprefe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ReadPrefeActivity_ViewBinding implements Unbinder {
    private ReadPrefeActivity target;

    public ReadPrefeActivity_ViewBinding(ReadPrefeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadPrefeActivity_ViewBinding(ReadPrefeActivity target, View source) {
        this.target = target;

        target.rv_read_prefe = Utils.findRequiredViewAsType(source, R.id.rv_read_prefe, "field 'rv_read_prefe'", RecyclerView.class);
        target.tv_prefer_submit = Utils.findRequiredViewAsType(source, R.id.tv_prefer_submit, "field 'tv_prefer_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        ReadPrefeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind reaches the null check above
        // and throws.
        this.target = null;

        target.rv_read_prefe = null;
        target.tv_prefer_submit = null;
    }
}
