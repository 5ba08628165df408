/*
 * Sizes a ViewPager so it spans the screen width, with a height derived from a fixed
 * width-to-height ratio.
 */
package com.quavizo.qfish.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * <p>
 * 类名：变换viewpager的高度
 * <p>
 * 详细描述：维持ViewPager的宽高比
 * <p>
 * VpHeightUtils.java
 *
 */

public class VpHeightUtils {

    /**
     * 计算ViewPager的高度
     */
    private static int getViewPagerHeight(Context mContext, float hw) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // hw is width divided by height; for example, a 1080 px wide screen with hw 1.78 gives
        // 606.74, which is truncated to 606.
        float screenHeight = screenWidth / hw;
        return (int) screenHeight;
    }

    /**
     * 设置ViewPager的高度，而宽始终是match_parent
     */
    public static void setViewPagerHeight(ViewPager vp, float hw) {
        // The ViewPager must already have layout params. The width comes from the screen, not from
        // the parent.
        ViewGroup.LayoutParams p = vp.getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = getViewPagerHeight(vp.getContext(), hw);
        vp.setLayoutParams(p);
    }

}
