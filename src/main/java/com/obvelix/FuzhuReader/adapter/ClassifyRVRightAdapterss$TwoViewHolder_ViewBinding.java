/*
 * Looks up five views of a TwoViewHolder row and stores them in the holder's fields: the book and
 * book_size TextViews, the book_imgs and book_img ImageViews, and the bk_Botton LinearLayout.
 * unbind drops the target and nulls each field, so the holder keeps no view references afterwards.
 */
package com.obvelix.FuzhuReader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelix.FuzhuReader.R;

public class ClassifyRVRightAdapterss$TwoViewHolder_ViewBinding implements Unbinder {
  private ClassifyRVRightAdapterss.TwoViewHolder target;

  public ClassifyRVRightAdapterss$TwoViewHolder_ViewBinding(
      ClassifyRVRightAdapterss.TwoViewHolder target, View source) {
    this.target = target;

    target.book = Utils.findRequiredViewAsType(source, R.id.book, "field 'book'", TextView.class);
    target.bookSize = Utils.findRequiredViewAsType(source, R.id.book_size, "field 'bookSize'", TextView.class);
    target.bookImgs = Utils.findRequiredViewAsType(source, R.id.book_imgs, "field 'bookImgs'", ImageView.class);
    target.bookImg = Utils.findRequiredViewAsType(source, R.id.book_img, "field 'bookImg'", ImageView.class);
    // Each lookup fails at once if its id is missing or holds another view type, so the row layout
    // must provide all five views.
    target.bkBotton = Utils.findRequiredViewAsType(source, R.id.bk_Botton, "field 'bkBotton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyRVRightAdapterss.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book = null;
    target.bookSize = null;
    target.bookImgs = null;
    target.bookImg = null;
    target.bkBotton = null;
  }
}
