/*
 * Adapter for a mixed list of BooksItemVO entries, where each entry's getType picks both the row
 * layout and how its data is read. Type 0 shows getData as text in OneViewHolder, and type 1 shows
 * it as text in ThreeViewHolder. Type 2 treats getData as a SortBean and shows a name, a book
 * count and two cover images. Type 3 uses a row with no bound content. bindData swaps in a new
 * list and redraws, and taps on type 1 and type 2 rows go to the listener set with
 * setOnItemClickListener.
 */
package com.obvelix.FuzhuReader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.bean.BooksItemVO;
import com.obvelix.FuzhuReader.bean.BooksortsBean;
import com.obvelix.FuzhuReader.utils.UIUtils;

import java.util.List;

public class ClassifyRVRightAdapterss extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BooksItemVO> data;
    private Context context;

    public ClassifyRVRightAdapterss(Context context, List<BooksItemVO> data) {
        this.context = context;
        this.data = data;
    }

    public void bindData(List<BooksItemVO> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type number, which onCreateViewHolder's switch then maps to a
        // layout and a holder.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and filled
        // later through bindData.
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // The cases do not follow holder order. Type 2 uses item_classify_grid with TwoViewHolder,
        // and type 1 uses item_classify_yuan with ThreeViewHolder.
        switch (i) {
            case 0:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_right, viewGroup, false);
                viewHolder = new OneViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_grid, viewGroup, false);
                viewHolder = new TwoViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_yuan, viewGroup, false);
                viewHolder = new ThreeViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_kongbai, viewGroup, false);
                viewHolder = new FourViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The holder class, fixed by the view type, decides how getData is read. One and Three
        // read it as text through toString, while Two casts it to SortBean, so every type 2 item
        // must carry a SortBean.
        if (viewHolder instanceof OneViewHolder) {
            ((OneViewHolder) viewHolder).bindData(data.get(i).getData().toString());
        } else if (viewHolder instanceof TwoViewHolder) {
            ((TwoViewHolder) viewHolder).bindData(((BooksortsBean.DATABean.SortBean) data.get(i).getData()));
            ((BooksortsBean.DATABean.SortBean) data.get(i).getData()).getBTID();
        } else if (viewHolder instanceof ThreeViewHolder) {
            ((ThreeViewHolder) viewHolder).bindData(data.get(i).getData().toString());
        }
        // Each bind sets a new listener that captures i. Rows of type 0 and 3 fall through without
        // calling anything.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.get(i).getType()==2){
                    mClickListener.onItemClick(data.get(i));
                }else if(data.get(i).getType()==1)
                    mClickListener.onItemClick(data.get(i));
            }
        });
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_two_tit)
        TextView textLabel;


        public OneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String title) {
            textLabel.setText(title);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.book)
        TextView book;

        @BindView(R.id.book_size)
        TextView bookSize;

        @BindView(R.id.book_imgs)
        ImageView bookImgs;

        @BindView(R.id.book_img)
        ImageView bookImg;
        @BindView(R.id.bk_Botton)
        LinearLayout bkBotton;

        public TwoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(BooksortsBean.DATABean.SortBean information) {
            book.setText(information.getBTNAME());
            bookSize.setText(information.getBOOKNUM() + " 本");

            // The two cover ids are parsed from the first two BTCOVER entries. The list therefore
            // needs at least two entries with numeric BOOKIDs, otherwise get or parseInt throws.
            int iconImg1= Integer.parseInt(information.getBTCOVER().get(0).getBOOKID());
            int iconImg2=Integer.parseInt(information.getBTCOVER().get(1).getBOOKID());
            // Cover paths group books by id divided by 1000 in integer arithmetic. For example, id
            // 12345 gives folder 12 and file 12345_120.gif.
            Glide.with(UIUtils.getContext()).load("http://pic.bookcovers.example/pic/cover/" + (iconImg1) / 1000 + "/" + (iconImg1) + "_120.gif")
                    .into(bookImgs);

            Glide.with(UIUtils.getContext()).load("http://pic.bookcovers.example/pic/cover/" + (iconImg2) / 1000 + "/" + (iconImg2) + "_120.gif").
                    into(bookImg);
        }
    }

    public class ThreeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_label)
        TextView textLabel;
        @BindView(R.id.lay_label)
        LinearLayout layLabel;


        public ThreeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(String title) {
            textLabel.setText(title);

        }
    }

    public class FourViewHolder extends RecyclerView.ViewHolder {
        public FourViewHolder(View itemView) {
            super(itemView);
            // FourViewHolder declares no @BindView fields, so bind has nothing to look up.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BooksItemVO data);
    }

//    使用RecyclerView必须，实现自己的点击事件
    private OnItemClickListener mClickListener;

    /**
     * Set this before any type 1 or type 2 row can be tapped, because onClick calls the listener
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }
}
