package com.quavizo.qfish.utils.logger;

import android.util.Log;

/**
 * Error-level log with one tag. LEVEL switches it: FULL logs, NONE is silent.
 */
public class Logger {

    private static final String TAG = "qfish";
    private static final LogLevel LEVEL = LogLevel.FULL;
    // logcat cuts longer lines, so long texts (raw replies) go out in pieces
    private static final int MAX_LENGTH = 4000;

    public static void e(String msg) {
        if (LEVEL == LogLevel.NONE) {
            return;
        }
        String text = String.valueOf(msg);
        int start = 0;
        do {
            int end = Math.min(text.length(), start + MAX_LENGTH);
            Log.e(TAG, text.substring(start, end));
            start = end;
        } while (start < text.length());
    }
}
