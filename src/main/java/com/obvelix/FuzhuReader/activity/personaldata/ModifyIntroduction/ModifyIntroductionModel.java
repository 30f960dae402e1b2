/*
 * Contracts for the introduction screen: an empty view and a presenter that submits the
 * introduction.
 */
package com.obvelix.FuzhuReader.activity.personaldata.ModifyIntroduction;

public class ModifyIntroductionModel {
    //V
    interface View {

    }

    //中间层 专门处理逻辑
    interface Presenter {
        //修改个人信息
        void editUserSig(String UID, String token, String usersig);
    }
}
