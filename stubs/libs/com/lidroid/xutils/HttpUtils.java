// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils), which no registry serves: the request goes
// through RxHttpUtils' shared OkHttp client (placeholder hosts reach the backend), callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.allen.library.RxHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Sends the parameters as a multipart body; the reply's text is the result. */
    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        Request request = new Request.Builder().url(url).method(method.name(), params.toBody()).build();
        RxHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(new HttpException(e.toString(), e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        handler.post(() -> callBack.onSuccess(new ResponseInfo<>((T) body)));
                    } else {
                        final String message = "HTTP " + response.code() + " " + response.message();
                        handler.post(() -> callBack.onFailure(new HttpException(message, null), body));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
