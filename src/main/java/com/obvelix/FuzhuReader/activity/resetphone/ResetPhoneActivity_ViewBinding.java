/*
 * Connects each annotated view field of ResetPhoneActivity to the view with the matching id, and
 * sets the fields back to null on unbind. The one-argument constructor searches the activity's
 * decor view, so it needs the layout to be set already. findRequiredViewAsType fails with an error
 * naming the field when an id is missing or has the wrong type.
 */
package com.obvelix.FuzhuReader.activity.resetphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.CounterDownButton;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
    private ResetPhoneActivity target;

    public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target, View source) {
        this.target = target;

        // The quoted field names are used only in the error message when a lookup fails.
        target.btn_country = Utils.findRequiredViewAsType(source, R.id.btn_country, "field 'btn_country'", TextView.class);
        target.ed_check_new_phone_ccount = Utils.findRequiredViewAsType(source, R.id.ed_check_new_phone_ccount, "field 'ed_check_new_phone_ccount'", EditText.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ed_check_new_phone_pwd = Utils.findRequiredViewAsType(source, R.id.ed_check_new_phone_pwd, "field 'ed_check_new_phone_pwd'", EditText.class);
        target.reset_phone_pwd_iv = Utils.findRequiredViewAsType(source, R.id.reset_phone_pwd_iv, "field 'reset_phone_pwd_iv'", ImageView.class);
        target.check_new_phone_counterdownbutton = Utils.findRequiredViewAsType(source, R.id.check_new_phone_counterdownbutton, "field 'check_new_phone_counterdownbutton'", CounterDownButton.class);
        target.btn_check_new_phone = Utils.findRequiredViewAsType(source, R.id.btn_check_new_phone, "field 'btn_check_new_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetPhoneActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws. The seven view
        // fields are then set to null so the activity no longer references the views through them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_country = null;
        target.ed_check_new_phone_ccount = null;
        target.iv = null;
        target.ed_check_new_phone_pwd = null;
        target.reset_phone_pwd_iv = null;
        target.check_new_phone_counterdownbutton = null;
        target.btn_check_new_phone = null;
    }
}
