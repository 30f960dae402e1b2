/*
 * Holds the view and presenter contracts for the friend-management screen, both empty.
 */
package com.obvelix.FuzhuReader.activity.friendmanagement;

public class FriendmanagementModel {
    interface View {


    }

    interface Presenter {


    }
}
