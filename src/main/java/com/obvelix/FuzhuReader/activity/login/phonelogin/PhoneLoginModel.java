/*
 * Holds the two contracts of the phone login screen: Presenter lists the actions the activity
 * forwards to it, such as requesting an SMS code, logging in and handling activity results, and
 * View lists the two callbacks the activity implements.
 */
package com.obvelix.FuzhuReader.activity.login.phonelogin;

import android.app.Activity;
import android.content.Intent;

public class PhoneLoginModel {
    interface Presenter {
        void getSMSCode(String mobile, String DCODE,String CCODE);

        void getChangeCount(Activity mActivity, String DCODE);

        void startWeb(String title, String linkUrl);

        void getTencent(int requestCode, int resultCode, Intent data);

        void getWeibo(int requestCode, int resultCode, Intent data);

        void vCodeLogOn(String userName, String DCODE,String passWord);

        void onViewClick(android.view.View v);
    }

    interface View {
        void startCountDown();

        void setVisibilityxiyi(boolean b);
    }
}
