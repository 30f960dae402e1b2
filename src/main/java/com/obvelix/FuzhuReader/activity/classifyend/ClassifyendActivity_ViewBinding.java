/*
 * Binds the seven views ClassifyendActivity uses, in the ButterKnife manner: the constructor finds
 * each id in the source view and assigns it to the activity's field, and unbind sets those fields
 * back to null. Binding must happen before the activity touches any of these fields, and unbind
 * may run only once.
 */
package com.obvelix.FuzhuReader.activity.classifyend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.view.HorizontalListView;

public class ClassifyendActivity_ViewBinding implements Unbinder {
  private ClassifyendActivity target;

  public ClassifyendActivity_ViewBinding(ClassifyendActivity target) {
    // Without an explicit source, the search runs in the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyendActivity_ViewBinding(ClassifyendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in its message.
    target.hlv_classify_classification = Utils.findRequiredViewAsType(source, R.id.hlv_classify_classification, "field 'hlv_classify_classification'", HorizontalListView.class);
    target.hlv_classify_read = Utils.findRequiredViewAsType(source, R.id.hlv_classify_read, "field 'hlv_classify_read'", HorizontalListView.class);
    target.hlv_classify_rank = Utils.findRequiredViewAsType(source, R.id.hlv_classify_rank, "field 'hlv_classify_rank'", HorizontalListView.class);
    target.lv_detail_classify = Utils.findRequiredViewAsType(source, R.id.lv_detail_classify, "field 'lv_detail_classify'", ListView.class);
    target.tv_classify_detail = Utils.findRequiredViewAsType(source, R.id.tv_classify_detail, "field 'tv_classify_detail'", TextView.class);
    target.ll_classify_big_Title = Utils.findRequiredViewAsType(source, R.id.ll_classify_big_Title, "field 'll_classify_big_Title'", LinearLayout.class);
    target.rl_classify_big_Title = Utils.findRequiredViewAsType(source, R.id.rl_classify_big_Title, "field 'rl_classify_big_Title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyendActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hlv_classify_classification = null;
    target.hlv_classify_read = null;
    target.hlv_classify_rank = null;
    target.lv_detail_classify = null;
    target.tv_classify_detail = null;
    target.ll_classify_big_Title = null;
    target.rl_classify_big_Title = null;
  }
}
