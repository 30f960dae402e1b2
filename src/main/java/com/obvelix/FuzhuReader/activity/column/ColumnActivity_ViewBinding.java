/*
 * Connects ColumnActivity to its layout for ButterKnife. The one-argument constructor searches the
 * window's decor view; the other looks up rv_column by id in the given view and assigns it,
 * failing if it is absent or not a RecyclerView. unbind clears the field and the target, so a
 * second call throws.
 */
package com.obvelix.FuzhuReader.activity.column;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  public ColumnActivity_ViewBinding(ColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColumnActivity_ViewBinding(ColumnActivity target, View source) {
    this.target = target;

    target.rv_column = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rv_column'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_column = null;
  }
}
