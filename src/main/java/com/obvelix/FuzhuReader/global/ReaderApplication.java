/*
 * Runs once at process start: it sets up UIUtils with the application context, then LitePal, then
 * the RxHttpUtils base URL. This way later requests and database calls find them ready.
 */
package com.obvelix.FuzhuReader.global;

import android.app.Application;

import com.allen.library.RxHttpUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;

import org.litepal.LitePal;

/**
 * 应用入口：保存全局状态，初始化数据库、网络请求和全局Context
 */
public class ReaderApplication extends Application {

    /** 开屏广告类型（/ad/show 返回） */
    public static int ADSHOW;
    public static int readBook;
    public static int readBookcity;

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
        LitePal.initialize(this);
        // 后台地址：系统属性 fuzhu.backend，默认本机的服务端
        String backend = System.getProperty("fuzhu.backend", "http://127.0.0.1:8686");
        RxHttpUtils.getInstance().init(this).config().setBaseUrl(backend);
    }
}
