/*
 * ButterKnife binding for ChoicenessFragment. The constructor finds five views by id in source,
 * casts each one to the field's type and assigns it to the fragment's package-visible fields.
 * unbind clears those fields and drops the target, so a second unbind is detected.
 */
package com.obvelix.FuzhuReader.frament.choicenessframent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.tablayout.SlidingScaleTabLayout;

public class ChoicenessFragment_ViewBinding implements Unbinder {
  private ChoicenessFragment target;

  public ChoicenessFragment_ViewBinding(ChoicenessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type; the quoted
    // text names the field in that error.
    target.ll_choiceness_bgd = Utils.findRequiredViewAsType(source, R.id.ll_choiceness_bgd, "field 'll_choiceness_bgd'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingScaleTabLayout.class);
    target.rl_choicsearch = Utils.findRequiredViewAsType(source, R.id.rl_choicsearch, "field 'rl_choicsearch'", RelativeLayout.class);
    target.rl_sign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoicenessFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_choiceness_bgd = null;
    target.viewpager = null;
    target.mTabLayout = null;
    target.rl_choicsearch = null;
    target.rl_sign = null;
  }
}
