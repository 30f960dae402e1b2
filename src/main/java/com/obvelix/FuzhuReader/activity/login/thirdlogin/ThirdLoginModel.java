/*
 * The contract between the third-party login screen and its presenter. The view passes on clicks
 * and results, and the presenter switches the agreement state.
 */
package com.obvelix.FuzhuReader.activity.login.thirdlogin;

import android.content.Intent;

public class ThirdLoginModel {


    interface Presenter{

        void onViewClick(android.view.View view);
        void getTencent(int requestCode,int resultCode,Intent data);
        void getWeibo(int requestCode, int resultCode, Intent data);
    }

    interface  View{
        void setVisibilityxiyi(boolean isBt);

    }
}
