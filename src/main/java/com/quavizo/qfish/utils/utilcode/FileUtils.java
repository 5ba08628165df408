package com.quavizo.qfish.utils.utilcode;

import com.quavizo.qfish.utils.tools.FileUtil;

import java.io.Closeable;
import java.io.IOException;

/**
 * 文件相关工具类
 */
public class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取 APK 下载目录, the same folder as FileUtil.getApkDir()
     */
    public static String getApkDir() {
        return FileUtil.getApkDir();
    }

    /**
     * 关闭 IO
     * <p>Null entries are skipped and close errors are ignored.</p>
     *
     * @param closeables closeable
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
