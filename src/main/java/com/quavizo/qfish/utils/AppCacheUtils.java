package com.quavizo.qfish.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缓存工具类: keeps serialized objects as files in the app's cache folder, one file per key.
 */
public class AppCacheUtils {

    private static AppCacheUtils instance;

    private File cacheDir;

    private AppCacheUtils(Context context) {
        cacheDir = new File(context.getCacheDir(), "AppCache");
        cacheDir.mkdirs();
    }

    public static synchronized AppCacheUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheUtils(context);
        }
        return instance;
    }

    /**
     * The file is named after the key's hash, since keys are URLs. A new value replaces the old.
     */
    public void put(String key, Serializable value) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
