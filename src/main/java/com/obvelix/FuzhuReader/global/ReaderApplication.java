package com.obvelix.FuzhuReader.global;

import android.app.Application;

/**
 * 应用入口：保存全局状态
 */
public class ReaderApplication extends Application {

    /** 开屏广告类型（/ad/show 返回） */
    public static int ADSHOW;
    public static int readBook;
    public static int readBookcity;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
