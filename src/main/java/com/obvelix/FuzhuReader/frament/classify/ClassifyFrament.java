/*
 * Shows a left-hand list of two fixed section labels and hosts a ClassifyTestFragment that shows
 * the full category grid on the right, keeping the two in step. initData builds the left list,
 * adds the child fragment with the user id, and asks ClassifyPresenter for the category list,
 * which arrives in getBooksortsData. A left click goes through setChecked to the presenter's
 * header index and then to the child's setData. Scrolling on the right comes back through check
 * with isRightMove false, and the isMoved flag links the two paths.
 */
package com.obvelix.FuzhuReader.frament.classify;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.adapter.ClassifyLeftAdapter;
import com.obvelix.FuzhuReader.bean.BooksItemVO;
import com.obvelix.FuzhuReader.bean.Fruit;
import com.obvelix.FuzhuReader.frament.BaseFragment;
import com.obvelix.FuzhuReader.frament.BooksortsView;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;
import com.obvelix.FuzhuReader.view.ItemHeaderDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassifyFrament extends BaseFragment implements ClassifyModel.View, BooksortsView {
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    private ClassifyLeftAdapter classifyLeftAdapter;
    private List<Fruit> mList;
    private ClassifyPresenter mPresenter;
    private ClassifyTestFragment ClassifyTestFragment;
    /**
     * Set by a left click and consumed by the next right-side callback that reaches setChecked
     * with isRightMove false, so that callback does not move the left selection.
     */
    private boolean isMoved;
    /**
     * Index of the left item last clicked; clicking the same item again does not call setChecked.
     */
    private int targetPosition = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Category list from the last non-null response; while it is null, a left click only
     * highlights the item and does not scroll the right grid.
     */
    private List<BooksItemVO> books;
    private Unbinder unbinder;
    /**
     * Either "0" when not logged in or a UID read from the person table.
     */
    private String uID;
    private DatabaseHelper dbHelper;
    /**
     * The helper is created here so getuID can open the database during initData.
     */
    public ClassifyFrament() {
        dbHelper = new DatabaseHelper(UIUtils.getContext());
    }

    @Override
    public View initViews() {
        View view = UIUtils.inflate(R.layout.frament_classify);
        // The returned Unbinder is kept so the binding made by ClassifyFrament_ViewBinding can be
        // released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {


        WeakReference<ClassifyFrament> weakReference = new WeakReference<>(ClassifyFrament.this);
        // This fragment is passed as both the View and the BooksortsView, so this presenter's
        // result comes back to getBooksortsData here.
        mPresenter = new ClassifyPresenter(weakReference.get(), this, getActivity());

        // Must run before the child's arguments and the request below are built, because both read
        // uID.
        getuID();
        mList = new ArrayList<>();
        // These labels must match the header keys the presenter puts in its positions map, because
        // setChecked looks up grid indices by these names.
        Fruit fruit = new Fruit("最近访问", false);
        Fruit f = new Fruit("耽美", false);
        mList.add(fruit);
        mList.add(f);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        classifyLeftAdapter = new ClassifyLeftAdapter(getActivity(), mList);
        leftRecyclerView.setAdapter(classifyLeftAdapter);
        classifyLeftAdapter.setOnitemClickLintener(new ClassifyLeftAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // isMoved is set even when the same item is clicked again, but setChecked runs
                // only for a different position.
                isMoved = true;
                if (targetPosition != position) {
                    targetPosition = position;
                    setChecked(position, true);
                }
            }
        });


        //使用Fragment
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ClassifyTestFragment = new ClassifyTestFragment();
        Bundle ddd=new Bundle();
        ddd.putString("Uid",uID);
        ClassifyTestFragment.setArguments(ddd);
        // The child hands this fragment to its header decoration, which reports header changes
        // back through check.
        ClassifyTestFragment.setListener(this);
        // The child goes into the lin_fragment container of this fragment's layout.
        transaction.add(R.id.lin_fragment,ClassifyTestFragment);
        transaction.commit();
        Long l = System.currentTimeMillis();
        String prefer = "50";
        String uID = this.uID;
        // The same timestamp l is passed to the signer and to the request, together with the same
        // prefer value and uID.
        mPresenter.booksorts(l,
                SignatureUtil.booksorts("FUZHU_ANDROID", l + "", prefer, uID, "GET",
                        "http://a.reader.example/app/list/booksorts"), prefer, uID);
    }





    /**
     * With isRightMove true (a left click), the left item is checked and, once books has arrived,
     * the right grid scrolls to the header index stored for that label. With false (right-side
     * scrolling), a pending isMoved is consumed instead of checking; otherwise the left item
     * follows the grid. Both paths set the decoration's current tag and centre the left item.
     */
    private void setChecked(int position, boolean isRightMove) {
        String test = String.valueOf(position);
        Log.d("p-------->", test );
        if (isRightMove) {
            classifyLeftAdapter.setCheckedPosition(position);
            if (books!=null){
                String tag = mList.get(position).getName();

                // The label must be a key in the presenter's map; a missing key makes byPosition
                // throw when it unboxes null.
                int n = mPresenter.byPosition(tag);
                ClassifyTestFragment.setData(n);
                ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
            }
        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                classifyLeftAdapter.setCheckedPosition(position);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        }
        moveToCenter(position);
    }




    /**
     * Scrolls so the item's top edge lands at the vertical middle of the list. Example: with a
     * 1000 px list and the item's top at 300, y is 300 - 500 = -200, so the list scrolls back 200
     * px and the top moves to 500.
     */
    private void moveToCenter(int position) {
        // getChildAt takes an index among laid-out children, so the position is offset by the
        // first visible one; an item not laid out gives null and no scroll.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        //从RecyclerView的LayoutManager中获取子View
        View childAt = leftRecyclerView.getChildAt(position - firstItem);
        //获取某一个Item距离RecyclerView顶部多远
        if (childAt != null) {
            int y = (childAt.getTop() - leftRecyclerView.getHeight() / 2);
            //使RecyclerView滚动到指定位置
            leftRecyclerView.smoothScrollBy(0, y);
        }
    }

    /**
     * 传回来的值:
     * 分类
     * @param data
     */
    @Override
    public void getBooksortsData(List<BooksItemVO> data) {
        // A null list shows the server-busy toast and leaves any earlier list in place.
        if (data!=null) {
            books = data;
        }else {
            UIUtils.showToast(getActivity(), UIUtils.getContext().getResources().getString(R.string.server_busy));
        }
    }

    @Override
    public void getBooksortsFail(String error) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String content) {

    }

    /**
     * Called through the listener the child passed on; isClick is forwarded as isRightMove.
     */
    @Override
    public void check(int tag, boolean isClick) {
        setChecked(tag,isClick);
    }


    /**
     * Gives "0" when the login flag is false. Otherwise it reads every row of the person table and
     * keeps the UID of the last row; with no rows, uID keeps its previous value.
     */
    private void getuID(){
        boolean logined = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!logined){
            uID = "0";
        }else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            //查询person表所有数据
            Cursor cursor = db.rawQuery("select * from person", null);
            while (cursor.moveToNext()){
                uID = cursor.getString(cursor.getColumnIndex("UID"))+"";
            }
            cursor.close();
            db.close();
        }

    }
}
