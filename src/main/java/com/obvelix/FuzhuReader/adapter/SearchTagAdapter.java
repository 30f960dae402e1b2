/*
 * Shows search-tag results as RecyclerView rows. addData swaps in a list of tag beans, and each
 * row shows the KEYNAME, the AUTHORNAME and a cover loaded by Glide. Tapping a row reports its
 * position to the OnItemClick callback. View lookup goes through MyViewHolder, whose fields
 * ButterKnife fills when each holder is created.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.KeybooksBean;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.MyViewHolder> {
    private List<KeybooksBean.DATABean.TAGLISTBean> mList = new ArrayList<>();
    private Context context;
    private OnItemClick onItemClick;
    public SearchTagAdapter(Context context) {
        this.context=context;

    }
    public void setOnitemClickLintener(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }
    /**
     * Keeps the caller's own list, not a copy, and redraws every row. A null argument is ignored,
     * so the previous rows stay.
     */
    public void addData(List<KeybooksBean.DATABean.TAGLISTBean> mList){
        if(mList!=null){
            this.mList=mList;
            notifyDataSetChanged();
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_search_tag,null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_tag_bookname.setText(mList.get(position).getKEYNAME());
        holder.tv_tag_name.setText(mList.get(position).getAUTHORNAME());
        Glide.with(context).load(mList.get(position).getCOVERURL()).into(holder.iv_tag_icon);
        // The listener captures the position at bind time and calls onItemClick without a null
        // check, so setOnitemClickLintener must run before any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick.onAllItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_tag_icon)
        ImageView iv_tag_icon;
        @BindView(R.id.tv_tag_bookname)
        TextView tv_tag_bookname;
        @BindView(R.id.tv_tag_name)
        TextView tv_tag_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView.
            ButterKnife.bind(this,itemView);
        }
    }
    public interface OnItemClick{
        void onAllItemClick(int position);
    }
}
