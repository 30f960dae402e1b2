/*
 * Declares the contracts between the reset-phone screen and its presenter: user actions go in
 * through Presenter, and View receives the countdown callback.
 */
package com.obvelix.FuzhuReader.activity.resetphone;

public class ResetPhoneModel {
    interface Presenter {
        void SelectRegion(String DCODE);
        void sms(String phone,String DCODE,String CCODE);
        void reset(String phone,String pwd,String DCODE,String title);
    }

    interface View {
        void startCountDown();
    }
}
