/*
 * Contracts that tie ChoicenessFragment (View) to ChoicenessPresenter (Presenter) for this screen.
 */
package com.obvelix.FuzhuReader.frament.choicenessframent;

public class ChoicenessModel {
    interface View{
        void setIsImei();
    }
    interface Presenter{
        void onViewClick(android.view.View view);
        void getRackBooks(String mPRODUCTID);
        void imei();
        void login();
    }
}
