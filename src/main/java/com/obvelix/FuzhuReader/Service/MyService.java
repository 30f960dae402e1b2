/*
 * Bound service whose binder receives a chapter-ID list, a batch list and book, user and token
 * strings, then drives a runnable through a shared counter. startDownLoad stores these inputs in
 * service fields and resets num to 0. The runnable compares num against the chapter list to decide
 * whether to show the completion toast. One Handler carries both the runnable and the toast onto
 * the thread it was created on.
 */
package com.obvelix.FuzhuReader.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.obvelix.FuzhuReader.SQLite.DatabaseHelper;
import com.obvelix.FuzhuReader.SQLite.LitePal.DownloadCache;

import java.util.ArrayList;

public class MyService extends Service {
    private DownLoadBinder downLoadBinder = new DownLoadBinder();
    private ArrayList<String> muCIDList = new ArrayList<>();
    private ArrayList<String> mBacthList = new ArrayList<>();
    private Gson mGson;
    private HttpUtils mUtils;
    private RequestParams mParams;
    private DatabaseHelper mDatabaseHelper;
    private String bookID;
    private DownloadCache downloadCache;
    private int num = 0;
    private int point = 0;
    private ArrayList<String> mContextList;
    /**
     * Created while the service is constructed, so it posts to the main thread's looper, which the
     * Toast in ToastRunnable needs.
     */
    private Handler mHandler = new Handler();
    private String bID, uID, token;
    private ArrayList<String> mBookIDList;
    /*章节id*/
    private String mDownCID;
    /*批次号*/
    private ArrayList<String> mDownBacthList;
    //批次号
    private String bacth;
    private ArrayList<String> mRelBacthList;
    private Runnable ru;

    @Override
    public IBinder onBind(Intent intent) {
        return downLoadBinder;
    }

    @Override
    public void onCreate() {
        Log.i("logcat", "onCreate");
        super.onCreate();
    }

    //执行结束吐司提醒
    private void showDownloadDoneToast() {
        // Posting through the Handler lets the toast be requested from any thread.
        mHandler.post(new ToastRunnable("VIP章节下载完成"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("234567", "" + num);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class ToastRunnable implements Runnable {
        String mText;

        private ToastRunnable(String mText) {
            this.mText = mText;
        }

        @Override
        public void run() {
            Toast.makeText(getApplicationContext(), mText, Toast.LENGTH_SHORT).show();
        }
    }

    public class DownLoadBinder extends Binder {
        /**
         * Replaces the previous lists and credentials and restarts the counter at 0. Nothing is
         * posted when either list is empty, so the runnable starts only with at least one chapter
         * and one batch.
         */
        public void startDownLoad(ArrayList<String> mCIDList, String bID, String uID, String token, ArrayList<String> bacthList) {
            muCIDList = mCIDList;
            num = 0;
            MyService.this.bID = bID;
            MyService.this.uID = uID;
            MyService.this.token = token;
            mBacthList = bacthList;
            if (muCIDList.size() > 0 && mBacthList.size() > 0) {
                mHandler.post(runnable);
            }
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // num past the last index means every chapter is handled: with 3 IDs, num 3 gives
                // 3 > 2 and the toast is shown.
                if (num > muCIDList.size() - 1) {
                    showDownloadDoneToast();
                    return;
                }
                Log.i("23456", num + "");
            }
        };
    }
}
