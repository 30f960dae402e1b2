/*
 * Common view contract: a toast, showing or hiding a loading indicator, and Context access.
 */
package com.obvelix.FuzhuReader.frament;

import android.content.Context;

public interface IBaseView {


    void showToast(String msg);

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    Context getContext();
}
