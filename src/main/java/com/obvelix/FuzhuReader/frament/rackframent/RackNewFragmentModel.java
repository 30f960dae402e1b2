/*
 * Declares the contract between the bookshelf screen and its presenter. RackNewFragment implements
 * View and receives data and mode changes. The presenter implements Presenter and receives the
 * fragment's clicks, refreshes and deletions.
 */
package com.obvelix.FuzhuReader.frament.rackframent;

import android.app.Activity;

import com.obvelix.FuzhuReader.SQLite.LitePal.RackCache;
import com.obvelix.FuzhuReader.bean.RackBean;

import java.util.List;

public class RackNewFragmentModel {
    interface Presenter{
        void addDayRead();
        void getRackBooks(int type);
        void getDataUpView();
        void getDelBookShelf(List<String> isTrueKeyid);
        void onViewClick(android.view.View v);
        /**
         * In practice the fragment passes an id first, the item position second, and 1 (list) or 2
         * (grid) third.
         */
        void onItemClick(int pos,int type,int TRack);
        boolean onItemLongClick(int id,int pos,Activity activity, int TRack);
    }

    interface View{
        void setEnabled(boolean state,int type);
        void allRackIstrue(int type);
        void mRackIstrue(int position,int type);
        void onRackFail();
        void UpView(List<RackCache> rackCache);
        void showPop(android.view.View view, int x, int y,int Gravity);
        void NinthPalace();
        void dismiss();
        void upMarquee(RackBean.DATABean.TIPLISTBean tipbean);
    }
}
