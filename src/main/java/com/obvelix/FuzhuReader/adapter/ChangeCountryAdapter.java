/*
 * Lists countries with dialing codes in a RecyclerView, mixing heading rows and country rows in
 * one flat list of DATABean. A row is a heading when its CNAME is "热门" or starts with an ASCII
 * capital letter. Headings bind to the title layout, and other rows bind to the item layout with
 * name and "+" code. The row whose DCODE equals the code passed in is highlighted. Clicks on
 * either kind of row go to the listener set through setOnItemClickListener, with the row position.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.ChangeCountryBean;
import com.obvelix.FuzhuReader.utils.StringUtils;

import java.util.ArrayList;

// 切换国家，带字母标题的Recycler列表适配器
public class ChangeCountryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TITLE_VIEW = 1;
    private final int ITEM_VIEW = 2;

    private OnItemClickListener mClickListener;
    private ArrayList<ChangeCountryBean.DATABean> mBeans;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Dial code of the current selection; when it is empty, no row colour or marker is set.
     */
    private String DCODE;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ChangeCountryAdapter(Context context, ArrayList<ChangeCountryBean.DATABean> Beans, String dCODE) {
        mContext = context;
        mBeans = Beans;
        DCODE = dCODE;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The type depends only on the name's first character, so "A" is a heading while "阿根廷" is a
     * country row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mBeans != null && position >= 0 && position <= getItemCount()) {
            if (mBeans.get(position).getCNAME().equals("热门"))
                return TITLE_VIEW;
            else {
                if ((mBeans.get(position).getCNAME().charAt(0) >= 'A') && (mBeans.get(position).getCNAME().charAt(0) <= 'Z'))
                    return TITLE_VIEW;
                else
                    return ITEM_VIEW;
            }
        }
        // Falls back to a heading when the list is null or the position is negative or greater
        // than the item count.
        return TITLE_VIEW;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_VIEW:
                view = inflater.inflate(R.layout.change_country_item, parent, false);
                // The listener is captured when the holder is created, so setOnItemClickListener
                // must be called before rows are first created for clicks to reach it.
                return new ItemViewHolder(view, mClickListener);
            case TITLE_VIEW:
                view = inflater.inflate(R.layout.change_country_title, parent, false);
                return new TitleViewHolder(view, mClickListener);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tv_title.setText(mBeans.get(position).getCNAME());
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).tv_name.setText(mBeans.get(position).getCNAME());

            // The selected row gets pink text and a visible marker, while other rows get grey text
            // and an INVISIBLE marker that still keeps its space in the layout.
            if (!StringUtils.isEmpty(DCODE)) {
                if (mBeans.get(position).getDCODE().equals(DCODE)) {
                    ((ItemViewHolder) holder).tv_name.setTextColor(Color.parseColor("#FF507E"));
                    ((ItemViewHolder) holder).iv_country.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).tv_name.setTextColor(Color.parseColor("#75757d"));
                    ((ItemViewHolder) holder).iv_country.setVisibility(View.INVISIBLE);
                }
            }
            ((ItemViewHolder) holder).tv_code.setText("+" + mBeans.get(position).getDCODE());
        }
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }

    /**
     * Base holder for both row kinds; it declares the fields of both layouts, and each subclass
     * fills only the views its own layout contains.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        TextView tv_name;
        TextView tv_title;
        TextView tv_code;
        ImageView iv_country;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, getPosition());
        }
    }

    private class TitleViewHolder extends ViewHolder {

        private TitleViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    private class ItemViewHolder extends ViewHolder {

        private ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView, listener);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_country = itemView.findViewById(R.id.iv_country);
            tv_code = itemView.findViewById(R.id.tv_code);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }
}
