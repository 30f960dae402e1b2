/*
 * Feeds a RecyclerView with a mixed list of elitebookInfo entries, where each entry's getType()
 * picks one of five row layouts. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills the row according to its holder class: section headers get an icon and a
 * name, books get a detailed or a compact row, and blank spacer rows get nothing. bindData swaps
 * the list and the title together, and the title decides which icon table header rows index into.
 * The inner holders read context, title and both icon arrays from the enclosing adapter.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;

import java.util.List;

public class DiscoverAdapterss extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<elitebookInfo> data;
    private OnItemClickListener mClickListener;
    /**
     * While title equals "jingxuan", header rows take their image from iconjingxuan; any other
     * title uses icon.
     */
    String title = "jingxuan";
    /**
     * icon has 8 entries (indices 0 to 7) and iconjingxuan has 9 (0 to 8); a header's data must be
     * a valid index into the table that title selects, so index 8 only works with iconjingxuan.
     */
    private int icon[] = {R.mipmap.home_icon_jr, R.mipmap.home_icon_zb, R.mipmap.home_icon_ql, R.mipmap.home_icon_ds,
            R.mipmap.home_icon_cs, R.mipmap.home_icon_cy, R.mipmap.home_icon_xj, R.mipmap.home_icon_gf};
    private int iconjingxuan[] = {R.mipmap.home_icon_jr, R.mipmap.home_icon_zb, R.mipmap.home_icon_top,
            R.mipmap.home_icon_ds, R.mipmap.home_icon_cs, R.mipmap.home_icon_cy, R.mipmap.home_icon_xj,
            R.mipmap.home_icon_gf, R.mipmap.home_icon_hz};

    public DiscoverAdapterss(Context context, List<elitebookInfo> list) {
        this.context = context;
        data = list;
    }

    /**
     * Replaces the list and the title together and redraws every row, since notifyDataSetChanged
     * reports no item-level changes; a null list shows no rows because getItemCount then returns
     * 0.
     */
    public void bindData(List<elitebookInfo> list, String titles) {
        this.data = list;
        this.title = titles;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the types 0 to 4 have a case in onCreateViewHolder; for any other value no layout
        // is inflated and holder stays null.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 0 is a header, 1 a detailed book row, 3 a compact book row, and 2 and 4 are blank rows
        // with different layouts.
        switch (viewType) {
            case 0:
                // attachToRoot is false so the RecyclerView adds the row itself, while the parent
                // still supplies the layout params.
                View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_one, parent, false);
                holder = new OneViewHolder(viewOne);
                break;
            case 1:
                View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_two, parent, false);
                holder = new TwoViewHolder(viewTwo);
                break;
            case 2:
                View viewThree = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kongbai, parent, false);
                holder = new ThreeViewHolder(viewThree);
                break;
            case 3:
                View viewFour = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_four, parent, false);
                holder = new FourViewHolder(viewFour);
                break;
            case 4:
                View viewFive = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_kongbai, parent, false);
                holder = new FiveViewHolder(viewFive);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, not by item type; ThreeViewHolder and
        // FiveViewHolder match no branch and are left as inflated.
        if (holder instanceof OneViewHolder) {
            OneViewHolder viewHolder = (OneViewHolder) holder;
            viewHolder.bindData(data.get(position).getData().toString(), data.get(position).getLMNAME());
        } else if (holder instanceof TwoViewHolder) {
            TwoViewHolder viewHolder = (TwoViewHolder) holder;
            // Items of types 1 and 3 must carry a BOOKSBean in getData(), or this cast throws
            // ClassCastException.
            viewHolder.bindData((elitebookBean.DATABean.LISTBean.BOOKSBean) data.get(position).getData());
        } else if (holder instanceof FourViewHolder) {
            FourViewHolder viewHolder = (FourViewHolder) holder;
            viewHolder.bindData((elitebookBean.DATABean.LISTBean.BOOKSBean) data.get(position).getData());
        }
        // Each bind sets a new listener, replacing the one left on a recycled row view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_discover_one)
        ImageView iv_discover_one;
        @BindView(R.id.iv_discover_one_title)
        TextView iv_discover_one_title;

        public OneViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);

        }

        //绑定数据
        public void bindData(final String data, String lmName) {
            // data is an index as text: "2" with title "jingxuan" shows iconjingxuan[2]
            // (home_icon_top), with another title icon[2] (home_icon_ql); text that is not an
            // integer makes parseInt throw NumberFormatException.
            if (title.equals("jingxuan"))
                iv_discover_one.setImageResource(iconjingxuan[Integer.parseInt(data)]);
            else
                iv_discover_one.setImageResource(icon[Integer.parseInt(data)]);
            iv_discover_one_title.setText(lmName);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_icon)
        ImageView book_icon;  //图标
        @BindView(R.id.book_name)
        TextView book_name;   //书名
        @BindView(R.id.book_tag)
        TextView book_tag;    //类型
        @BindView(R.id.book_author)
        TextView book_author; //作者
        @BindView(R.id.book_detail)
        TextView book_detail; //详情
        @BindView(R.id.tv_author)
        TextView tv_author;   //字数

        public TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindData(elitebookBean.DATABean.LISTBean.BOOKSBean data) {
            book_name.setText(data.getKEYNAME());
            book_tag.setText(data.getKEYTYPE());
            book_author.setText(data.getAUTHORNAME());
            book_detail.setText(data.getCONTENT());
            String str = "";
            int num = data.getWORDNUM();
            // Word counts of 10000 and up are shown in units of 万 with integer division, so 25000
            // gives "2万字"; 9999 gives "9999字" and any negative count gives "0字".
            if (num >= 10000) {
                str = num / 10000 + "万字";
            } else if (num < 0) {
                str = 0 + "字";
            } else {
                str = num + "字";
            }
            tv_author.setText(str);
            // Glide loads the cover URL into book_icon asynchronously, tied to the adapter's
            // context.
            Glide.with(context).load(data.getCOVERURL()).into(book_icon);
        }
    }

    //空行
    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        public ThreeViewHolder(View itemView) {
            super(itemView);
            // No fields are annotated, so binding here attaches no views.
            ButterKnife.bind(this, itemView);
        }
    }

    //四类
    public class FourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_ath_name)
        TextView tv_ath_name;

        public FourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(elitebookBean.DATABean.LISTBean.BOOKSBean data) {
            // Same cover load as the detailed row, but only the name and author are shown.
            Glide.with(context).load(data.getCOVERURL()).into(iv_icon);
            tv_name.setText(data.getKEYNAME());
            tv_ath_name.setText(data.getAUTHORNAME());
        }


    }

    //空行
    public class FiveViewHolder extends RecyclerView.ViewHolder {
        public FiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback type that receives the elitebookInfo of an item.
     */
    public interface OnItemClickListener {
        void onItemClick(elitebookInfo info);
    }
}
