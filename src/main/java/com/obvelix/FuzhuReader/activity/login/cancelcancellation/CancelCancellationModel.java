/*
 * Contract between the cancel-cancellation screen, which starts the SMS countdown, and its
 * presenter, which handles restore and SMS requests.
 */
package com.obvelix.FuzhuReader.activity.login.cancelcancellation;

public class CancelCancellationModel {
    interface View {
        void startCountDown();
    }
    interface Presenter {
        void onViewClick(android.view.View view);
        void userRestore(String phone, String countryCode, String password);
        void getSMSCode(String phone, String dcode, String ccode);
    }
}
