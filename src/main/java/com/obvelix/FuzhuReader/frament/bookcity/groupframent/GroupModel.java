/*
 * Pairs the callbacks GroupFrament implements with the operations its presenter offers; the String
 * keyid arguments are numeric ids converted to text.
 */
package com.obvelix.FuzhuReader.frament.bookcity.groupframent;

import com.obvelix.FuzhuReader.bean.MyhomeBean;
import com.obvelix.FuzhuReader.bean.elitebookInfo;

import java.util.List;

public class GroupModel {
    interface View {
        /**
         * GroupFrament uses this only to stop its refresh spinner.
         */
        void onRackFail();
        void getgroupData(List<elitebookInfo> datas, MyhomeBean myhome);
    }

    interface Presenter {
        void getmyhome();
        void launch(String keyid);
        void gethdUnlock(String keyid);
        void bookindex(String keyid);
        /**
         * GroupFrament passes either the trimmed data of a type-0 item or the GROUPONID of a
         * type-2 item as icon, along with that item type.
         */
        void startActivity(String icon, int type);
        void startBookActivity(String icon, int membernum);
        void onViewClick(android.view.View v);
    }
}
