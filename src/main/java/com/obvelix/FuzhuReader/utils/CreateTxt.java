/*
 * Saves a string as a UTF-8 file, creating the folder first and logging, not throwing, any write
 * error.
 */
package com.obvelix.FuzhuReader.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 写入文本文件（章节、目录缓存）
 */
public class CreateTxt {

    /** 目录不存在时先创建，已有文件被覆盖 */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        File dir = new File(filePath);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // String.valueOf writes a null content as the text "null" instead of throwing.
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.i("写入文件失败：" + e.getMessage());
        }
    }
}
