/*
 * Declares the contract between the new-book screen and its presenter: the view receives the
 * flattened list or a failure signal.
 */
package com.obvelix.FuzhuReader.frament.newbook;

import com.obvelix.FuzhuReader.bean.elitebookInfo;

import java.util.List;

public class NewBookModel {

    interface View {
        //获取精品书库
        void getelitebookData(List<elitebookInfo> data);

        void onRackFail();
    }

    interface Presenter {
        void getelitebook(String platformId);
    }
}
