/*
 * Attaches the introduction screen's text field and counter to their layout views by id, and
 * detaches them on unbind.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyIntroduction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ModifyIntroductionActivity_ViewBinding implements Unbinder {
    private ModifyIntroductionActivity target;

    public ModifyIntroductionActivity_ViewBinding(ModifyIntroductionActivity target) {
        // When no root is given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyIntroductionActivity_ViewBinding(ModifyIntroductionActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is absent or the view has
        // another type.
        target.et_tag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'et_tag'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyIntroductionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.et_tag = null;
        target.tv_number = null;
    }
}
