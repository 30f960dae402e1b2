/*
 * Contract for the contact screen: an empty view and two click actions.
 */
package com.obvelix.FuzhuReader.activity.contact;

public class ContactModel {
    interface View {

    }

    interface Presenter {
        void onViewClick(android.view.View view);

        void QQGroup();
    }
}
