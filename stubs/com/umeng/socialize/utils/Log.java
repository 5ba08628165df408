package com.umeng.socialize.utils;

/*
 * Plain stand-in for UMeng share's Log utility (sign-in/share service, library not served here),
 * written from this app's callers: forwards to android.util.Log.
 */

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
