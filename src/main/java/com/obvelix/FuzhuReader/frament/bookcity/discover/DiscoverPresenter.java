/*
 * Fetches the featured page from the server, flattens it into two lists of typed cells and opens
 * other screens when those cells are clicked. getelitebook first reads the login id and token,
 * then signs and sends the request. On a 200 reply it builds the header ranking list from the
 * first column and the featured list from every later non-empty column, then passes both lists to
 * the view. On an error or any other code it calls onRackFail. onItemClick reads the same lists by
 * position, so they must match what the view shows. The two lists and mIntent are fields shared by
 * every call.
 */
package com.obvelix.FuzhuReader.frament.bookcity.discover;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.activity.classifyend.ClassifyendActivity;
import com.obvelix.FuzhuReader.activity.column.ColumnActivity;
import com.obvelix.FuzhuReader.activity.ranklist.RankListActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter implements DiscoverModel.Presenter {
    private DiscoverModel.View mView;
    private Activity activity;
    /**
     * These are the lists handed to the view; the view copies them, but click handling indexes
     * these originals.
     */
    private List<elitebookInfo> elitebookInfoList = new ArrayList<>();
    private List<elitebookInfo> headelitebookInfoList = new ArrayList<>();
    private Intent mIntent = new Intent();
    /**
     * getUID fills these before each request; both are "0" when the user is not logged in.
     */
    private String UID, token;

    public DiscoverPresenter(DiscoverModel.View view, Activity activity) {
        this.mView = view;
        this.activity = activity;
    }

    @Override
    public void getelitebook(String channelSign) {
        // Reading UID and token on every request keeps them in step with the current login state.
        getUID();
        long times = System.currentTimeMillis();//时间戳
        // The same times value goes into both the signature and the request, so both must come
        // from this single clock reading.
        String sign = SignatureUtil.elitebook("FUZHU_ANDROID", times, channelSign, UID, "GET", "http://reader.example/app/home/elitebook");
        RxHttpUtils.createApi(ApiService.class).elitebook("FUZHU_ANDROID", times, sign, channelSign, UID, token, "", "", "", "0", UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<elitebookBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Any transport or parse error shows the server-busy toast and stops the
                        // view's refresh spinner; the lists keep their previous contents.
                        UIUtils.showToast(activity,UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.onRackFail();
                    }

                    @Override
                    protected void onSuccess(elitebookBean elitebookBean) {
                        // Only code 200 clears and rebuilds the lists; any other code just calls
                        // onRackFail, with no toast and no change to the lists.
                        if (elitebookBean.getRETCODE() == 200) {
                            elitebookInfoList.clear();
                            headelitebookInfoList.clear();
                            // An empty LMLIST still reaches the view, with both lists emptied.
                            if (elitebookBean.getDATA().getLMLIST().size() != 0) {
                                for (int i = 0; i < elitebookBean.getDATA().getLMLIST().size(); i++) {
                                    // Column 0 feeds the header: a type 0 title cell followed by
                                    // one type 1 cell per book, with no check for an empty book
                                    // list.
                                    if (i == 0) {//排行榜
                                        headelitebookInfoList.add(new elitebookInfo(i, 0, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        for (int j = 0; j < elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                            headelitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(j), 1, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    } else {//排行榜以下。
                                        // Later columns with no books are skipped entirely. Each
                                        // of the others gets a type 0 title cell whose index is i
                                        // - 1, then its book cells, then a closing type 4 cell.
                                        if (elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size() != 0) {//满足条件开始加载
                                            // The second constructor argument is the cell type
                                            // that onItemClick later reads back with getType.
                                            elitebookInfoList.add(new elitebookInfo(i - 1, 0, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                            // Type "22" shows its first book as a type 1 cell and
                                            // the rest as type 3 cells.
                                            if (elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE().equals("22")) {
                                                for (int j = 0; j < elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size(); j++) {
                                                    if (j == 0) {
                                                        elitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(j), 1, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                    } else {
                                                        elitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(j), 3, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                    }
                                                }
                                                // Padding keeps the type 3 cells plus fillers at a
                                                // multiple of four. With 4 books, 4 % 4 = 0, so 5
                                                // fillers are added and 3 + 5 = 8. With 5 books, 5 %
                                                // 4 = 1, so the 4 type 3 cells already fit and
                                                // nothing is added.
                                                if (elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size() % 4 != 1 && elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size()!=0) {//除以4余数不为1
                                                    for (int a = 0; a < 5 - elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size() % 4; a++) {//补填缺省内容
                                                        // Type 5 filler cells carry an empty string as data
                                                        // and have no click case in onItemClick.
                                                        elitebookInfoList.add(new elitebookInfo("", 5, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                    }
                                                }
                                            } else if (elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE().equals("11")) {
                                                // Type "11" makes every book a type 1 cell, without
                                                // padding.
                                                for (int k = 0; k < elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size(); k++) {
                                                    elitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(k), 1, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                }
                                            } else if (elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE().equals("23")) {
                                                // Type "23" makes every book a type 2 cell, without
                                                // padding.
                                                for (int k = 0; k < elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size(); k++) {
                                                    elitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(k), 2, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                }
                                            } else if (elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE().equals("24")) {
                                                // Type "24" makes every book a type 3 cell and pads
                                                // to a multiple of four: 6 books give 6 % 4 = 2, so
                                                // 4 - 2 = 2 fillers make 8 cells.
                                                for (int k = 0; k < elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size(); k++) {
                                                    elitebookInfoList.add(new elitebookInfo(elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().get(k), 3, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                }
                                                if (elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size() % 4 != 0&& elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size()!=0) {//不为4的整数倍
                                                    for (int a = 0; a < 4 - elitebookBean.getDATA().getLMLIST().get(i).getBOOKS().size() % 4; a++) {//补填缺省内容
                                                        elitebookInfoList.add(new elitebookInfo("", 5, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                                    }
                                                }
                                            }
                                            // Every kept column ends with a type 4 cell holding
                                            // "0". A column of an LMTYPE not handled above gets
                                            // only its title cell and this cell.
                                            elitebookInfoList.add(new elitebookInfo("0", 4, elitebookBean.getDATA().getLMLIST().get(i).getLMID(), elitebookBean.getDATA().getLMLIST().get(i).getLMNAME(), elitebookBean.getDATA().getLMLIST().get(i).getLMTYPE()));
                                        }
                                    }
                                }
                            }
                            mView.getelitebookData(elitebookBean, elitebookInfoList, headelitebookInfoList);
                        } else {
                            mView.onRackFail();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position, int type) {
        // type is the list selector sent by the fragment, while getType is the cell type built in
        // getelitebook.
        if (type == 1) {//精选item
            switch (elitebookInfoList.get(position).getType()) {
                // A column title opens that column's screen, passing its name and id.
                case 0:
                    mIntent = new Intent(activity, ColumnActivity.class);
                    mIntent.putExtra("title", elitebookInfoList.get(position).getLMNAME());
                    mIntent.putExtra("columnID", elitebookInfoList.get(position).getLMID());
                    activity.startActivity(mIntent);
                    break;
                // Book cells of types 1, 2 and 3 carry a BOOKSBean as data, so the cast is valid
                // only for these; types 4 and 5 fall through with no action.
                case 1:
                case 2:
                case 3:
                    mIntent = new Intent(activity, BookActivity.class);
                    mIntent.putExtra("bID", ((elitebookBean.DATABean.LISTBean.BOOKSBean) elitebookInfoList.get(position).getData()).getKEYID());
                    mIntent.putExtra("lmID", elitebookInfoList.get(position).getLMID());
                    activity.startActivity(mIntent);
                    break;
            }
        } else {//header上的item
            switch (headelitebookInfoList.get(position).getType()) {
                // The ranking title opens the ranking screen without extras; header books open the
                // book screen the same way featured books do.
                case 0:
                    mIntent = new Intent(activity, RankListActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 1:
                    mIntent = new Intent(activity, BookActivity.class);
                    mIntent.putExtra("bID", ((elitebookBean.DATABean.LISTBean.BOOKSBean) headelitebookInfoList.get(position).getData()).getKEYID());
                    mIntent.putExtra("lmID", headelitebookInfoList.get(position).getLMID());
                    activity.startActivity(mIntent);
                    break;
            }
        }
    }

    @Override
    public void onViewClick(android.view.View view) {
        // Only the two header shortcut rows are handled; clicks from any other view id do nothing.
        switch (view.getId()) {
            case R.id.ll_hot://热搜
                mIntent = new Intent(activity, RankListActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.ll_end://完结
                mIntent = new Intent(activity, ClassifyendActivity.class);
                activity.startActivity(mIntent);
                break;
        }
    }

    /**
     * The loop overwrites UID and token on every row, so the last row of the person table wins; an
     * empty table leaves the previous values in place.
     */
    private void getUID() {
        DatabaseHelper helper = new DatabaseHelper(UIUtils.getContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID"));
            // Appending "" turns a null Token into the text "null" rather than a null reference.
            token = cursor.getString(cursor.getColumnIndex("Token")) + "";
        }
        cursor.close();
        db.close();
        // The login flag overrides the table: when is_user_login_showed is false, both values
        // become "0" whatever the table held.
        boolean is_login = preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false);
        if (!is_login) {
            UID = "0";
            token = "0";
        }
    }
}
