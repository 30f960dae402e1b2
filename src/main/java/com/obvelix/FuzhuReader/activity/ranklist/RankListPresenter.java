/*
 * Fetches ranking lists from the book API for a two-pane rank screen and sends the results to the
 * view. The left pane gets the whole response, and the right pane gets the books of one chosen
 * list, which are collected page by page in homeInfos. Before each request, getUID reads the user
 * id from the local person table. The query is then signed with the current time and sent through
 * RxHttpUtils with device details. Right-pane item clicks read homeInfos by position to open a
 * book, so that list must match what the view shows.
 */
package com.obvelix.FuzhuReader.activity.ranklist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.activity.book.BookActivity;
import com.obvelix.FuzhuReader.api.ApiService;
import com.obvelix.FuzhuReader.bean.RankCommbooksBean;
import com.obvelix.FuzhuReader.global.GlobalContends;
import com.obvelix.FuzhuReader.utils.SignatureUtil;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.obvelix.FuzhuReader.utils.preferences;

import java.util.ArrayList;

public class RankListPresenter implements RankListModel.Presenter {
    private RankListModel.View mView;
    private Activity activity;
    /**
     * User id sent with each request. getUID sets it again before every call, and it is "0" when
     * the login flag is not set.
     */
    private String UID;
    private DatabaseHelper dbHelper;
    private RankCommbooksBean mRankHomeInfo;
    /**
     * Books shown in the right pane, in display order. A first-page reply replaces them, later
     * pages extend them, and onItemClick indexes into them.
     */
    private ArrayList<RankCommbooksBean.DATABean.TOPLISTBean.BOOKSBean> homeInfos;
    int point = 0;
    private String title = "fsb";
    // Counts the right-hand requests, so that a reply to one that a newer request (another list)
    // replaced is dropped.
    private int request;

    /**
     * Only stores collaborators. No request is sent until the view calls leftcommbooks or
     * rightcommbooks.
     */
    public RankListPresenter(RankListModel.View mView, Activity activity) {
        dbHelper = new DatabaseHelper(UIUtils.getContext());
        homeInfos = new ArrayList<>();
        this.mView = mView;
        this.activity = activity;
    }

    /**
     * Loads the left-pane data with fixed list and position values. Its replies are not checked
     * against the request counter, so every reply reaches the view.
     */
    @Override
    public void leftcommbooks() {
        getUID();
        long timeMillis = System.currentTimeMillis();
        // The signature covers the same values that are passed to commbooks below, plus the
        // timestamp. A value changed in one place must also change in the other, and both calls
        // use the one timestamp reading.
        String sign = SignatureUtil.commbooks("FUZHU_ANDROID", timeMillis + "", "50", UID, "fsb", "0", "GET", "http://api.reader.example/app/top/commbooks");

        RxHttpUtils.createApi(ApiService.class)
                .commbooks("FUZHU_ANDROID", timeMillis, sign, "50", UID, "fsb", "0",
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<RankCommbooksBean>switchSchedulers())
                .subscribe(new CommonObserver<RankCommbooksBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                    }


                    @Override
                    protected void onSuccess(RankCommbooksBean data) {
                        mRankHomeInfo = data;
                        // A reply that parses can still carry a non-200 code. In that case its
                        // message is shown instead of updating the list.
                        if (mRankHomeInfo.getRETCODE() == 200) {
                            mView.notifyLeftDataSetChanged(data);
                        } else {
                            UIUtils.showToast(activity, data.getMSG());
                        }

                    }
                });
    }

    /**
     * position is sent in the request and the signature as a string. When it is "0", a successful
     * reply replaces the collected books instead of extending them. index picks which entry of the
     * reply's TOPLIST supplies the books.
     */
    @Override
    public void rightcommbooks(String parameter, String position, final int index) {
        getUID();
        // Taken before sending and compared in both callbacks. If requests 1 and 2 are in flight,
        // request is 2, so only the reply carrying mine == 2 gets past the checks below.
        final int mine = ++request;
        long timeMillis = System.currentTimeMillis();
        String sign = SignatureUtil.commbooks("FUZHU_ANDROID", timeMillis + "", "50", UID, parameter, position, "GET", "http://api.reader.example/app/top/commbooks");
        RxHttpUtils.createApi(ApiService.class)
                .commbooks("FUZHU_ANDROID", timeMillis, sign, "50", UID, parameter, position,
                        UIUtils.getPhoneName(), GlobalContends.PACKINGCHANNEL, UIUtils.getIMEI(activity), UIUtils.getAndroidId(activity))
                .compose(Transformer.<RankCommbooksBean>switchSchedulers())
                .subscribe(new CommonObserver<RankCommbooksBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        if (mine != request) return;
                        UIUtils.showToast(activity, UIUtils.getContext().getResources().getString(R.string.server_busy));
                        mView.setFinishRefresh(true);
                    }


                    @Override
                    protected void onSuccess(RankCommbooksBean data) {
                        if (mine != request) return;
                        if (data.getRETCODE() == 200) {

                            // Nothing reaches the view when TOPLIST is empty or the chosen list
                            // has null BOOKS.
                            if (data.getDATA().getTOPLIST().size() > 0 && data.getDATA().getTOPLIST().get(index).getBOOKS() != null) {
                                if (data.getDATA().getTOPLIST().get(index).getBOOKS().size() == 0) {
                                    // An empty page leaves homeInfos unchanged and signals the
                                    // view with false. An error or a non-200 code sends true
                                    // instead.
                                    mView.setFinishRefresh(false);
                                } else {
                                    if (position.equals("0")) {
                                        homeInfos.clear();
                                    }
                                    homeInfos.addAll(data.getDATA().getTOPLIST().get(index).getBOOKS());
                                }
                                // The view gets only this page's books, while homeInfos keeps
                                // every page. For example, two replies of 20 books each hand the
                                // view 20 and then 20, and leave homeInfos holding 40.
                                mView.notifyRightDataSetChanged(data.getDATA().getTOPLIST().get(index).getBOOKS());
                            }

                        } else {
                            mView.setFinishRefresh(true);
                        }

                    }
                });
    }

    @Override
    public void onItemClick(int viewId, int position) {
        switch (viewId) {
            case R.id.rv_rank_right_result:
                Intent intent = new Intent(activity, BookActivity.class);
                // position indexes homeInfos, so it relies on the adapter showing the same list in
                // the same order.
                intent.putExtra("bID", homeInfos.get(position).getKEYID());
                intent.putExtra("lmID","0");
                activity.startActivityForResult(intent, 1);
                break;
        }
    }


    /**
     * Reads the UID column from every row of person, keeping the last row's value. With no rows,
     * UID keeps its previous value, and a null column becomes the string "null" through the
     * concatenation. If the login preference reads false (its default), the id is forced to "0"
     * whatever the table holds.
     */
    private void getUID() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from person", null);
        while (cursor.moveToNext()) {
            UID = cursor.getString(cursor.getColumnIndex("UID")) + "";
        }
        cursor.close();
        database.close();
        if (!preferences.getlogin(UIUtils.getContext(), "is_user_login_showed", false)) {
            UID = "0";
        }
    }
}
