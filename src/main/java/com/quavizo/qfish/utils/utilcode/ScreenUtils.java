/*
 * Reads the display width in pixels from the current resources' metrics, so the value follows the
 * current orientation and changes when the screen turns.
 */
package com.quavizo.qfish.utils.utilcode;

import android.content.Context;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取屏幕的宽度 (px)
     *
     * @param context 上下文
     * @return 屏幕宽
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
