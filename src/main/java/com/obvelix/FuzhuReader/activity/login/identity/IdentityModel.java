/*
 * Declares the identity screen's contract: Presenter takes the SMS request and the confirm action,
 * and View lets it start the countdown.
 */
package com.obvelix.FuzhuReader.activity.login.identity;

public class IdentityModel {

    interface Presenter {
        void getSMSCode(String phone, String dcode, String ccode);

        void startNewPhone(String code, String phone, String pwd, String type);
    }

    interface View {
        void startCountDown();
    }
}
