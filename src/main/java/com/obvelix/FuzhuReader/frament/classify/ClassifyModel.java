/*
 * Contract between the classify fragments and ClassifyPresenter; View is an empty marker
 * interface.
 */
package com.obvelix.FuzhuReader.frament.classify;

public class ClassifyModel  {


    interface View{

    }

    interface  Presenter{

        int byPosition(String tag);

        void booksorts(long l, String booksorts, String prefer, String uID);
    }
}
