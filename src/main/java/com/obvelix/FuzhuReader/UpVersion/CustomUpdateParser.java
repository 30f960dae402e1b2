/*
 * Turns the update server's JSON into an UpdateEntity for the update library. The first VERSION
 * entry and the installed version code decide whether an update exists and whether it is forced.
 * Invalid JSON or a null bean yields null.
 */
package com.obvelix.FuzhuReader.UpVersion;

import android.os.Environment;

import com.google.gson.Gson;
import com.obvelix.FuzhuReader.bean.VersionResultBean;
import com.obvelix.FuzhuReader.utils.JsonValidator;
import com.obvelix.FuzhuReader.utils.LogUtils;
import com.obvelix.FuzhuReader.utils.UIUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) {
        LogUtils.i("json: "+json);
        Gson gson = new Gson();
        if (new JsonValidator().validate(json)) {
            VersionResultBean bean = gson.fromJson(json, VersionResultBean.class);
            if (bean != null) {
                // There is an update only when the server code is strictly higher: server "12"
                // against installed 11 gives true, and equal codes give false. A non-numeric code
                // makes parseInt throw NumberFormatException.
                boolean hasUpdate = Integer.parseInt(bean.getDATA().getVERSION().get(0).getNEW_VERSION_CODE()) > UIUtils.getVersionCode(UIUtils.getContext());
                // Only the exact string "1" marks the update as forced.
                boolean isForce =bean.getDATA().getVERSION().get(0).getISUPDATE().equals("1");
                return new UpdateEntity().setHasUpdate(hasUpdate)
                        .setForce(isForce)
                        .setVersionCode(Integer.parseInt(bean.getDATA().getVERSION().get(0).getNEW_VERSION_CODE()))
                        .setVersionName(bean.getDATA().getVERSION().get(0).getNEW_VERSION_NAME())
                        .setUpdateContent(bean.getDATA().getVERSION().get(0).getAPK_UPDATE_INFO())
                        .setDownloadUrl(bean.getDATA().getVERSION().get(0).getAPK_DOWNLOAD_URL())
                        .setSize(34816)
                        .setApkCacheDir(Environment.getExternalStorageDirectory().getPath()+"/FZReader/apk");
            }
        }
        return null;
    }
}
