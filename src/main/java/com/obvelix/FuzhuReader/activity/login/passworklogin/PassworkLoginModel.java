/*
 * Defines the contract between the password login screen and its presenter: View toggles the
 * agreement images and password masking, and Presenter handles clicks, web pages, logins and
 * third-party results.
 */
package com.obvelix.FuzhuReader.activity.login.passworklogin;

import android.content.Intent;

public class PassworkLoginModel {
    interface View {
        void setVisibilityxiyi(boolean isCheck);
        void HideAndShow(boolean isShow);
    }
    interface Presenter {
        void startWeb(String title, String url);
        void getTencent(int requestCode, int resultCode, Intent data);
        void getWeibo(int requestCode, int resultCode, Intent data);
        void onViewClick(android.view.View view);
        void pwdLogOn(String account,String pwd);
    }
}
