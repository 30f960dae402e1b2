/*
 * Attaches the nickname field and its clear icon to the layout by id, and detaches them on unbind.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyName;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
    private ModifyNameActivity target;

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
        this.target = target;

        // The quoted name labels the error raised if the id is missing or the view type differs.
        target.modify_name = Utils.findRequiredViewAsType(source, R.id.modify_name, "field 'modify_name'", EditText.class);
        target.modify_name_iv = Utils.findRequiredViewAsType(source, R.id.modify_name_iv, "field 'modify_name_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ModifyNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing the fields makes a repeated unbind throw.
        this.target = null;

        target.modify_name = null;
        target.modify_name_iv = null;
    }
}
