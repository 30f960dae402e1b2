/*
 * Contracts between the About screen and its presenter.
 */
package com.obvelix.FuzhuReader.activity.about;

public class AboutModel {

    interface View {
    }

    interface Presenter{
        void startWeb(String title,String url);
        void QQGroup();
    }
}
