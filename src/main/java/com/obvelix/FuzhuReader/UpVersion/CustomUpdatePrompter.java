/*
 * Replaces the update library's prompt with a VersionManageDialog that shows the version name and
 * update text. It then starts the download through the supplied proxy and mirrors the download
 * progress in the same dialog. The dialog is dismissed on the back action, on completion or on
 * error.
 */
package com.obvelix.FuzhuReader.UpVersion;

import android.content.Context;
import android.os.Handler;

import com.obvelix.FuzhuReader.R;
import com.obvelix.FuzhuReader.dialog.VersionManageDialog;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

public class CustomUpdatePrompter implements IUpdatePrompter {

    private Context mContext;

    public CustomUpdatePrompter(Context context) {
        this.mContext = context;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        // The PromptEntity is not used; the dialog's look comes only from the custom style.
        showUpdatePrompt(updateEntity, updateProxy);
    }

    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        String contentText = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);
        String versionName = "" + updateEntity.getVersionName();
        VersionManageDialog mVersionManageDialog = new VersionManageDialog(mContext, R.style.dialog_custom);
        // With cancel turned off, the back key and outside touches do not dismiss the dialog; only
        // its own listener actions close it.
        mVersionManageDialog.setCancelable(false);
        // Bound to the calling thread's looper, so progress callbacks are posted through it before
        // they touch the dialog.
        Handler handler = new Handler();
        mVersionManageDialog.show();
        if (updateEntity.isForce()) {
            // setClose is applied only when the server marked the update as forced.
            mVersionManageDialog.setClose();
        }
        mVersionManageDialog.setText(contentText, versionName);
        mVersionManageDialog.setVersionListener(new VersionManageDialog.VersionListener() {
            @Override
            public void back() {
                mVersionManageDialog.dismiss();
            }

            @Override
            public void start() {
                updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(final float progress, long total) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // progress arrives as a fraction, so 0.456 becomes
                                // Math.round(45.6) = 46 percent.
                                mVersionManageDialog.setProgress(Math.round(progress * 100));
                            }
                        });


                    }

                    @Override
                    public boolean onCompleted( File file) {
                        // The dialog closes as soon as the file is complete, and true is handed
                        // back to the update library.
                        mVersionManageDialog.dismiss();
                        return true;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mVersionManageDialog.dismiss();
                    }
                });
            }
        });
    }
}
