/*
 * Contracts between the account-management screen and its presenter: the view renders a
 * UserInfoBean, and the presenter handles data loading, row taps, phone rebinding and QQ and Weibo
 * login results.
 */
package com.obvelix.FuzhuReader.activity.accountmanagement;

import android.content.Intent;

import com.obvelix.FuzhuReader.bean.UserInfoBean;

public class AccountManagementModel {
    interface View {
        void showView(UserInfoBean userInfoBean);
    }

    interface Presenter {
        void userInfo();

        void onViewClick(android.view.View v);

        void startResetPhone(String PHONENO);

        /**
         * Both result methods take the values that onActivityResult receives.
         */
        void getTencent(int requestCode, int resultCode, Intent data);

        void getWeibo(int requestCode, int resultCode, Intent data);
    }
}
