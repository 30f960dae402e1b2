/*
 * Declares the contract between the member screen and its presenter: Presenter takes load, payment
 * and click requests; View receives the item list with expiry, plus the user header.
 */
package com.obvelix.FuzhuReader.activity.member.member;

import com.obvelix.FuzhuReader.bean.OrderFuzhuBean;
import com.obvelix.FuzhuReader.bean.myInfoBean;

public class MemberModel {
    interface Presenter {
        void orderFuzhu();

        void aliFuzhu(String itemId, String itemName);

        void wxFuzhu(String itemId, String itemName);

        void onViewClick(android.view.View view);

        void myInfo();
    }
    //v暴露出去的方法。
    interface View {
        void refresh(OrderFuzhuBean orderFuzhuBean);

        void showHeadView(myInfoBean myInfoBean);
    }
}
