/*
 * Pairs the new-password view contract (mask toggle) with the presenter contract (icon clicks,
 * password submit).
 */
package com.obvelix.FuzhuReader.activity.login.newpass;

public class NewPassModel {
    interface Presenter {
        void  onViewClick(android.view.View v);
        void  editUserPwd(String P_NO ,String code ,String pwd);

    }
    interface  View{
        void HideAndShow(boolean isShow);
    }
}
