/*
 * Contract between the account-cancellation screen, which redraws the agreement checkbox, and its
 * presenter, which handles taps and navigation.
 */
package com.obvelix.FuzhuReader.activity.login.accountcancellation;

public class AccountCancellationModel {
    interface View {
        void setVisibilityxiyi(boolean isSelected);
    }
    interface Presenter {
        void onViewClick(android.view.View v);
        void startWeb(String title, String url);
        void startIdentity(String phone);
    }
}
