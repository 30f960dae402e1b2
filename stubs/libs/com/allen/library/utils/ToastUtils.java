// Stand-in for RxHttpUtils' ToastUtils (com.allen.library): a short toast in the context given to RxHttpUtils.init.
package com.allen.library.utils;

import android.widget.Toast;

import com.allen.library.RxHttpUtils;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(RxHttpUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
