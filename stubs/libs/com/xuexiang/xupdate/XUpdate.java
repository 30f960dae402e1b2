// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry serves: fetches the update URL through
// RxHttpUtils' shared OkHttp client, runs the app's parser and, when there is an update, its prompter;
// the prompter's download writes the APK to disk and, when the listener asks, starts its install.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.allen.library.RxHttpUtils;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class XUpdate {

    private static final String TAG = "XUpdate";

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder implements IUpdateProxy {

        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String updateUrl;
        private IUpdateParser updateParser;
        private IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            updateParser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            updatePrompter = prompter;
            return this;
        }

        /** Checks for a new version; the prompter is called on the main thread when there is one. */
        public void update() {
            RxHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(updateUrl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed check is only logged in this stub, unlike XUpdate, which reports it
                    // through its update-failure listener.
                    Log.w(TAG, "version check failed", e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) {
                            Log.w(TAG, "version check: HTTP " + response.code());
                            return;
                        }
                        final UpdateEntity entity = updateParser.parseJson(response.body().string());
                        if (entity != null && entity.isHasUpdate()) {
                            // A new, empty PromptEntity goes to the prompter here, where XUpdate
                            // passes the prompt settings chosen on its builder.
                            handler.post(() -> updatePrompter.showPrompt(entity, Builder.this, new PromptEntity()));
                        }
                    } catch (RuntimeException e) {
                        Log.w(TAG, "version check: reply not understood", e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        /** Downloads the APK into the entity's cache folder; the listener hears of it on the main thread. */
        @Override
        public void startDownload(final UpdateEntity updateEntity, final OnFileDownloadListener listener) {
            listener.onStart();
            // The APK streams straight from OkHttp's callback thread into a file, with no download
            // service or notification, unlike XUpdate, which downloads through its own service.
            RxHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(updateEntity.getDownloadUrl()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(() -> listener.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message());
                        }
                        String dir = updateEntity.getApkCacheDir();
                        File folder = dir != null ? new File(dir) : context.getExternalCacheDir();
                        folder.mkdirs();
                        HttpUrl url = call.request().url();
                        String name = url.pathSegments().get(url.pathSize() - 1);
                        final File file = new File(folder, name.isEmpty() ? "update.apk" : name);
                        final long total = response.body().contentLength();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            int percent = -1;
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0 && (int) (done * 100 / total) != percent) {
                                    percent = (int) (done * 100 / total);
                                    final float progress = done / (float) total;
                                    handler.post(() -> listener.onProgress(progress, total));
                                }
                            }
                        }
                        handler.post(() -> {
                            if (listener.onCompleted(file)) {
                                install(file);
                            }
                        });
                    } catch (IOException e) {
                        handler.post(() -> listener.onError(e));
                    } finally {
                        response.close();
                    }
                }
            });
        }

        /** Starts the system's install of the APK, through the app's FileProvider (its paths hold FZReader/apk). */
        private void install(File file) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }
}
