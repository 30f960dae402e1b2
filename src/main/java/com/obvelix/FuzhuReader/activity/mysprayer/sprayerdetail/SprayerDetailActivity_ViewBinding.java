/*
 * Connects the four @BindView fields of SprayerDetailActivity (the reply list, the input bar, the
 * text box and the send button) to views looked up by id, and sets them back to null on unbind.
 * The header and footer fields are not handled here. findRequiredViewAsType throws on a missing id
 * or a wrong type, and a second unbind throws.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.sprayerdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class SprayerDetailActivity_ViewBinding implements Unbinder {
  private SprayerDetailActivity target;

  public SprayerDetailActivity_ViewBinding(SprayerDetailActivity target) {
    // Looks in the activity's whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SprayerDetailActivity_ViewBinding(SprayerDetailActivity target, View source) {
    this.target = target;

    target.lv_sprayer_detail = Utils.findRequiredViewAsType(source, R.id.lv_sprayer_detail, "field 'lv_sprayer_detail'", RecyclerView.class);
    target.rl_sprayer_detail = Utils.findRequiredViewAsType(source, R.id.rl_sprayer_detail, "field 'rl_sprayer_detail'", RelativeLayout.class);
    target.et_sprayer_detail = Utils.findRequiredViewAsType(source, R.id.et_sprayer_detail, "field 'et_sprayer_detail'", EditText.class);
    target.tv_sprayer_detail_send = Utils.findRequiredViewAsType(source, R.id.tv_sprayer_detail_send, "field 'tv_sprayer_detail_send'", TextView.class);
  }

  @Override
  public void unbind() {
    SprayerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind reach the exception above.
    this.target = null;

    target.lv_sprayer_detail = null;
    target.rl_sprayer_detail = null;
    target.et_sprayer_detail = null;
    target.tv_sprayer_detail_send = null;
  }
}
