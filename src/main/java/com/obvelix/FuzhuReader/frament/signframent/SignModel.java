/*
 * Declares the sign-in screen's contract. Presenter handles taps and reward requests, and View
 * receives refreshed sign data and the result of adding a day.
 */
package com.obvelix.FuzhuReader.frament.signframent;

import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;

public class SignModel {
    interface Presenter{
        void signInfo();//签到信息

        void addDayRead(String str);//+1天数

        void motivateRead();//每日领取阅读i豆

        void motivateVedio();//每日领取视频豆

        void onViewClick(android.view.View view);
    }
    interface View{
        void notifyDataSetChanged(SignBean signBean);
        void addDayRead(addDayReadBean addDayBean);//+1天数
    }
}
