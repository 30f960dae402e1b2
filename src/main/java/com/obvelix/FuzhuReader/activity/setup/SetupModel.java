/*
 * Contract between the settings view, which receives version results, and its presenter.
 */
package com.obvelix.FuzhuReader.activity.setup;

import com.obvelix.FuzhuReader.bean.VersionResultBean;

/**
 * 设置view接口
 */
public class SetupModel {
    interface View {
        void edition(VersionResultBean versionResultBean);
    }

    interface Presenter {
        void version();

        void onViewClick(android.view.View view);
    }
}
