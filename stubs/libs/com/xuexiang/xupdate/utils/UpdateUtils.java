// Stand-in for XUpdate's UpdateUtils (com.xuexiang.xupdate.utils): the text a prompt shows for an update.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.text.format.Formatter;

import com.xuexiang.xupdate.entity.UpdateEntity;

public class UpdateUtils {

    /** The new version's size, when known, then what it changes. */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        String content = updateEntity.getUpdateContent() == null ? "" : updateEntity.getUpdateContent();
        if (updateEntity.getSize() <= 0) {
            return content;
        }
        return "新版本大小：" + Formatter.formatShortFileSize(context, updateEntity.getSize() * 1024) + "\n\n" + content;
    }
}
