package com.obvelix.FuzhuReader.helper;

import android.content.Context;

import com.obvelix.FuzhuReader.utils.preferences;

import java.util.UUID;

/**
 * 推送初始化
 * No push service is built in, so the device token it would register is made here once: a
 * random UUID kept in preferences (UNIQUETOKEN), which UIUtils.getdeviceToken reads and the
 * featured page reports to the server.
 */
public class PushHelper {

    public static void init(Context context) {
        if (preferences.getUniquetoken(context).equals("")) {
            preferences.setUniquetoken(context, UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
