/*
 * Wraps the shelf footer view and binds its footer_collect_classify text. RackNewFragment attaches
 * a click listener to that text in both the list and the grid.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;

public class RackViewFooter extends BaseViewHolder {

    @BindView(R.id.footer_collect_classify)
    public TextView footer_collect_classify;

    public RackViewFooter(View itemView) {
        super(itemView);
        ButterKnife.bind( this,itemView);
    }

}
