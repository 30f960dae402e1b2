/*
 * Contracts for the nickname screen: the view refreshes stored account data, and the presenter
 * submits the name.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyName;

public class ModifyNameModel {
    //V
    interface View {
        void upAccountData();
    }

    //中间层 专门处理逻辑
    interface Presenter {
        //修改个人信息
        void editUserName(String UID, String token, String Uname);
    }
}
