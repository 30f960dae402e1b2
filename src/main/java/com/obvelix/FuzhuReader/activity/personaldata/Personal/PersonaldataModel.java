/*
 * Holds the screen's two contracts. The activity implements View to receive profile data and a new
 * avatar URL. It calls the Presenter methods to fetch the profile and to send gender, birthday and
 * avatar edits.
 */
package com.obvelix.FuzhuReader.activity.personaldata.Personal;

import android.app.Activity;

import com.obvelix.FuzhuReader.bean.UserInfoBean;

import java.io.File;

public class PersonaldataModel {

    interface View{

        void showView(UserInfoBean info,String id);

        void showImgView(String imgUrl);

    }

    interface Presenter{

        void onViewClick(android.view.View view, Activity activity);

        void editUserSex(String sex);

        void userInfo();

        void editUserBirthday(String birthday);

        void upPortrait(File file);
    }
}
