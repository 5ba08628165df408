/*
 * Reads identifying details of the device: the Wi-Fi MAC address, either through WifiManager or by
 * running a shell command that reads the wlan0 sysfs file, plus the manufacturer and model from
 * Build. Every method is static and none keeps state.
 */
package com.quavizo.qfish.utils.utilcode;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * 设备相关工具类
 *
 */
public class DeviceUtils {

    /**
     * Throwing here leaves the static methods as the only way to use the class.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 获取设备 MAC 地址
     * <p>必须的权限 {@code <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />}</p>
     *
     * @param context 上下文
     * @return MAC 地址
     */
    public static String getMacAddress(final Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            String macAddress = info.getMacAddress();
            if (macAddress != null) {
                // Strips the colons, so six colon-separated pairs become twelve hex characters;
                // with no connection info or no address, null is returned.
                return macAddress.replace(":", "");
            }
        }
        return null;
    }

    /**
     * 获取设备 MAC 地址
     * <p>需要打开 wifi 才能获取到 Mac 地址</p>
     *
     * @return MAC 地址
     */
    public static String getMacAddress() {
        String macAddress = null;
        LineNumberReader lnr = null;
        InputStreamReader isr = null;
        try {
            // Only the first line of the command's output is read; an IOException is printed and
            // leaves the result unset.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            isr = new InputStreamReader(process.getInputStream());
            lnr = new LineNumberReader(isr);
            String line = lnr.readLine();
            if (line != null) {
                macAddress = line.replace(":", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeIO(lnr, isr);
        }
        // Unlike the Context overload, a failure yields an empty string rather than null.
        return macAddress == null ? "" : macAddress;
    }

    /**
     * 获取设备厂商
     * <p>如 Xiaomi</p>
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     * <p>如 MI2SC</p>
     *
     * @return 设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Trims, then deletes every whitespace run, so a model such as "MI 2SC" becomes
            // "MI2SC"; a null model becomes the empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }


}
