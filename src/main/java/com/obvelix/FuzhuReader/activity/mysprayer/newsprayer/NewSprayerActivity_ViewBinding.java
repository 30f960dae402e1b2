/*
 * Binds the five feedback-form views to NewSprayerActivity using ButterKnife. The constructor
 * looks up each required view by id under a root view and stores it in the activity's fields.
 * unbind nulls those fields and the stored target, and may run only once.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.newsprayer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class NewSprayerActivity_ViewBinding implements Unbinder {
    private NewSprayerActivity target;

    public NewSprayerActivity_ViewBinding(NewSprayerActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NewSprayerActivity_ViewBinding(NewSprayerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type.
        target.et_new_sprayer = Utils.findRequiredViewAsType(source, R.id.et_new_sprayer, "field 'et_new_sprayer'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.ev_new_sprayer_phone = Utils.findRequiredViewAsType(source, R.id.ev_new_sprayer_phone, "field 'ev_new_sprayer_phone'", EditText.class);
        target.ev_new_sprayer_mail = Utils.findRequiredViewAsType(source, R.id.ev_new_sprayer_mail, "field 'ev_new_sprayer_mail'", EditText.class);
        target.tv_newspreyer = Utils.findRequiredViewAsType(source, R.id.tv_newspreyer, "field 'tv_newspreyer'", TextView.class);
    }

    @Override
    public void unbind() {
        NewSprayerActivity target = this.target;
        // Throws on a repeated unbind because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_new_sprayer = null;
        target.tv_number = null;
        target.ev_new_sprayer_phone = null;
        target.ev_new_sprayer_mail = null;
        target.tv_newspreyer = null;
    }
}
