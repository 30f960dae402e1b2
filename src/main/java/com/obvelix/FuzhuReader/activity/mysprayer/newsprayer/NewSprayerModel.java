/*
 * Groups the contract between the feedback screen and its presenter: the view exposes button
 * clickability and the presenter accepts one submission.
 */
package com.obvelix.FuzhuReader.activity.mysprayer.newsprayer;

public class NewSprayerModel {
    /**
     * 回调接口
     */
    interface View {


        /**
         * false blocks further taps on the send button and true allows them again.
         */
        void setClickable(boolean b);
    }

    /**
     * 请求操作接口
     */
    interface Presenter {
        /**
         * 添加反馈
         */
        void addSheet(String tel, String oemail, String sContent);
    }
}
