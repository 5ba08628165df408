/*
 * Static helpers for installed apps and request signing. They list non-system packages and their
 * version codes, build launch intents, and read the channel from an entry name inside the app's
 * own APK. They also produce an uppercase MD5 signature over "key=value" pairs followed by
 * AppConfig.signKey. Failures are swallowed and replaced by defaults such as null,
 * Integer.MAX_VALUE or a fixed channel.
 */
package com.quavizo.qfish.utils.chuyou;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quavizo.qfish.app.MyApplication;
import com.quavizo.qfish.utils.UserUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    /**
     * Shared map from package name to version code; loadCustomPkgInfos fills whatever map it is
     * given, including this one.
     */
    public final static Map<String, Integer> apps = new HashMap<>();
    public final static String pageUrl = "http://api.games.example/index.php/Index/gameinfo/gameid/";

    /**
     * Adds each non-system package with its version code to the given map without clearing it
     * first, so older entries stay. Any exception ends the scan and keeps the entries added so
     * far.
     */
    public static void loadCustomPkgInfos(Map<String, Integer> apps) {
        List<PackageInfo> infos;
        try {
            infos = MyApplication.getInstance().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
            for (PackageInfo info : infos) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    apps.put(info.packageName, info.versionCode);
                }
            }
        } catch (Exception e) {
        }

    }

    // 获取已安装的非系统应用
    public static List<PackageInfo> getInstallApps() {
        // Returns an empty list when no user apps are found, and null only when the package query
        // throws.
        List<PackageInfo> infos = new ArrayList<>();
        List<PackageInfo> _infos;
        try {
            _infos = MyApplication.getInstance().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (PackageInfo _info : _infos) {
                if ((_info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    infos.add(_info);
                }
            }
        } catch (Exception e) {
            infos = null;
        }
        return infos;
    }

    public static int getVersionCode(String packageName) {
        PackageManager packageManager = MyApplication.getInstance().getPackageManager();
        // Integer.MAX_VALUE is kept when the package is not installed, so callers get that value
        // instead of an exception.
        int versionCode = Integer.MAX_VALUE;
        try {
            versionCode = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static Intent getLaunchIntent(Context context, String pkgName) {
        PackageManager pkgManager = context.getPackageManager();
        // Null when the package is missing or has no launcher activity.
        return pkgManager.getLaunchIntentForPackage(pkgName);
    }

    /**
     * 获取渠道号
     */
    public static String getChannelFromApk(String channelKey) {
        final String prefix = "META-INF/cychannel";
        String ret = "";

        String sourceDir = MyApplication.getInstance().getApplicationInfo().sourceDir;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Takes the first entry whose name starts with the prefix, in the zip's entry
                // order.
                if (entryName.startsWith(prefix)) {
                    ret = entryName;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is the text after the first underscore: "META-INF/cychannel_abc_1" splits
        // into three parts and yields "abc_1". With no matching entry, ret stays "", split gives
        // one element, and the default channel is kept.
        String[] split = ret.split("_");

        String channel = "9710001";
        if (split != null && split.length >= 2) {
            channel = ret.substring(split[0].length() + 1);
        }
        return channel;
    }

    public static String getTgid() {
        return UserUtils.getTgid();
    }

    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two uppercase hex digits, high nibble first, and the mask drops
                // sign extension. So byte 0xAB (-85) gives 'A' then 'B', and a 16-byte digest
                // gives 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Joins pairs in the map's iteration order as "k=v&k=v". The map must hold at least one pair,
     * because the trailing "&" is removed by cutting off the last character.
     */
    public static String MapToString(Map<String, String> map) {
        String returnString = "";
        Set<String> set = map.keySet();
        for (String st : set) {
            returnString += st + "=" + map.get(st) + "&";
        }
        return returnString.substring(0, returnString.length() - 1);
    }

    public static String getSignKey(Map<String, String> parms) {

        // The hash changes with pair order, so a map with a fixed iteration order, such as the
        // TreeMap from sortMapByKey, gives repeatable signatures.
        return MD5(MapToString(parms) + AppConfig.signKey);

    }

    public static Map<String,String> sortMapByKey(Map<String, String> map) {
        // Returns null rather than an empty map for null or empty input, so callers must check the
        // result before signing.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    public static boolean checkState(String state){
        // True only for "ok"; "err", null and any other value give false.
        boolean result = false;
      if ("ok".equals(state)) {
            result = true;
        }
      else if("err".equals(state)) {
         result=false;
        }
        return result;
    }

    public static String getPageUrlById(String gameid) {
        return pageUrl + gameid;
    }
}
