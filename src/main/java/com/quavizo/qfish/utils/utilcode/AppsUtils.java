/*
 * Static helpers for this app's own package: one reads its label and version name into an AppInfo,
 * and the other opens the system installer on an APK file. The class cannot be instantiated,
 * because the private constructor throws even when it is reached by reflection.
 */
package com.quavizo.qfish.utils.utilcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用相关工具类
 */
public class AppsUtils {

    private AppsUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取当前应用的名称和版本名
     *
     * @param context 上下文
     * @return 应用信息, 找不到本应用时为 null
     */
    public static AppInfo getAppInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.applicationInfo.loadLabel(pm).toString(), pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 安装 APK
     * <p>The file is handed to the installer as a content URI of the app's FileProvider
     * (authority: package name + ".fileprovider").</p>
     *
     * @param context  上下文
     * @param filePath APK 文件路径
     */
    public static void installApp(Context context, String filePath) {
        // getUriForFile throws IllegalArgumentException unless the path lies inside a folder that
        // the provider's paths configuration declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read permission lets the installer open the content URI, and NEW_TASK is needed
        // because context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 应用名称和版本名
     */
    public static class AppInfo {

        /**
         * Both values are fixed at construction, and AppInfo has no setters.
         */
        private String name;
        private String versionName;

        public AppInfo(String name, String versionName) {
            this.name = name;
            this.versionName = versionName;
        }

        public String getName() {
            return name;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
