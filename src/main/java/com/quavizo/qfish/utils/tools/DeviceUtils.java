/*
 * Builds a device string from the brand followed directly by the serial, with no separator, and
 * logs it.
 */
package com.quavizo.qfish.utils.tools;

import android.os.Build;
import android.util.Log;

public class DeviceUtils {

    public static String getDeviceStr() {
        String result = Build.BRAND + android.os.Build.SERIAL;
        Log.e("DeviceUtils", result);
        return result;
    }
}
