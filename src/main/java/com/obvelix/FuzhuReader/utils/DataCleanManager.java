/*
 * Measures and deletes directory trees by recursion. getCacheSize totals file lengths through
 * getFolderSize and formats them in mebibytes. deleteFolderFile removes children before their
 * parent, because File.delete removes only files and empty directories.
 */
package com.obvelix.FuzhuReader.utils;

import java.io.File;
import java.util.Locale;

/**
 * 缓存（已下载书籍）大小与清理
 */
public class DataCleanManager {

    /** 目录大小，格式如 "12.3M" */
    public static String getCacheSize(File file) {
        // The byte total is divided by 1024 twice, so 12,897,485 bytes gives about 12.3 and
        // formats as "12.3M".
        return String.format(Locale.CHINA, "%.1fM", getFolderSize(file) / 1024f / 1024f);
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file and for a missing or unreadable path; the
            // last two count as 0 bytes.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** 删除目录下所有文件，deleteThisPath 为 true 时目录本身也删除 */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            // If a child could not be removed, this directory stays because it is not empty.
            file.delete();
        }
    }
}
