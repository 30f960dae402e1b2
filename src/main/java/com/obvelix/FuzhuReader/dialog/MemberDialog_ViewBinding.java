/*
 * Wires MemberDialog to its layout: the constructor finds the price text and two check images and
 * stores them in the dialog's fields, then routes clicks on the four ids through debouncing
 * listeners into MemberDialog.onClick. The four clickable views are kept so unbind can detach
 * their listeners and drop every reference to the dialog.
 */
package com.obvelix.FuzhuReader.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class MemberDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MemberDialog target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewCustomButton;
    private View viewMemberClose;
    private View viewZfb;
    private View viewWx;

    /**
     * Uses the decor view, so it must run after the dialog's content view is set, or the lookups
     * below fail.
     */
    public MemberDialog_ViewBinding(MemberDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberDialog_ViewBinding(final MemberDialog target, View source) {
        this.target = target;
        // A missing id or wrong view type throws; the quoted string names the member in that
        // error.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_bg_vx = Utils.findRequiredViewAsType(source, R.id.iv_bg_vx, "field 'iv_bg_vx'", ImageView.class);
        target.iv_bg_zfb = Utils.findRequiredViewAsType(source, R.id.iv_bg_zfb, "field 'iv_bg_zfb'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.custom_button, "method 'onClick'");
        viewCustomButton = view;
        // The debouncing wrapper drops a second click that arrives before the first has been
        // handled, so a double tap cannot send the payment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_member_close, "method 'onClick'");
        viewMemberClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onClick'");
        viewZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MemberDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_price = null;
        target.iv_bg_vx = null;
        target.iv_bg_zfb = null;
        viewCustomButton.setOnClickListener(null);
        viewCustomButton = null;
        viewMemberClose.setOnClickListener(null);
        viewMemberClose = null;
        viewZfb.setOnClickListener(null);
        viewZfb = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
    }
}
