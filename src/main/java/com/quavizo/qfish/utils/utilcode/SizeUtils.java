package com.quavizo.qfish.utils.utilcode;

import android.content.Context;

import com.quavizo.qfish.utils.tools.DispayUtils;

/**
 * 尺寸相关工具类
 */
public class SizeUtils {

    private SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp 转 px, the same conversion as DispayUtils.dip2px
     *
     * @param context 上下文
     * @param dpValue dp 值
     * @return px 值
     */
    public static int dp2px(Context context, float dpValue) {
        return DispayUtils.dip2px(context, dpValue);
    }
}
