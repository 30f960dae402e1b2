/*
 * Holds the six views of one rack list row on top of the adapter library's BaseViewHolder. The
 * constructor has ButterKnife fill every @BindView field from the row view, so the fields can be
 * used as soon as the holder exists.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obvelix.FuzhuReader.R;

public class RackViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_head_contegt)
    public ImageView iv_head_contegt;
    @BindView(R.id.tv_book_name)
    public TextView tv_book_name;
    @BindView(R.id.tv_book_conteng)
    public TextView tv_book_conteng;
    @BindView(R.id.tv_book_time)
    public TextView tv_book_time;
    @BindView(R.id.tv_book_reward)
    public TextView tv_book_reward;
    @BindView(R.id.rl_head_rack)
    public RelativeLayout rl_head_rack;

    public RackViewHolder(View itemView) {
        super(itemView);
        // This must run after super(itemView); until it does, all six view fields are null.
        ButterKnife.bind(this,itemView);
    }
    }
