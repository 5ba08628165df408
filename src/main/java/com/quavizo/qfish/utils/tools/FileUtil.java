/*
 * Measures a directory's size by walking it recursively and formats the total for display. Also
 * builds the path of the qfish_game folder on external storage.
 */
package com.quavizo.qfish.utils.tools;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class FileUtil {

    // 计算路径下文件夹大小方法
    public static long getFileLength(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or a read error, and that case counts as 0.
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file.isFile()) {
                size += file.length();
            } else {
                size += getFileLength(file);
            }

        }
        return size;
    }

    //获取文件夹的大小
    public static String getFileSize(File dir) {
        String result;
        // For example, 2,500,000 bytes exceed 1,048,576 and give "2.50 Mb", while exactly
        // 1,048,576 bytes give 1048.576, shown as "1049 Kb". The tree is walked up to twice.
        if (getFileLength(dir) > 1024 * 1024) {
            BigDecimal b = new BigDecimal(getFileLength(dir) / 1000000.0);
            result = b
                    .setScale(2, BigDecimal.ROUND_HALF_EVEN).toString() + " Mb";
        } else {
            BigDecimal b = new BigDecimal(getFileLength(dir) / 1000.0);
            result = b
                    .setScale(0, BigDecimal.ROUND_HALF_EVEN).toString() + " Kb";
        }

        return result;
    }

    public static String getApkDir() {
        return Environment.getExternalStorageDirectory().getAbsoluteFile() + "/qfish_game/";
    }
}
