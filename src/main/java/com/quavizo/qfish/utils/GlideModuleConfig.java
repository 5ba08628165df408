/*
 * Configures Glide's memory use. Glide applies applyOptions before it builds its instance and
 * calls registerComponents afterwards.
 */
package com.quavizo.qfish.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

public class GlideModuleConfig implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // ARGB_8888 keeps alpha and full color at four bytes per pixel, twice the size of RGB_565.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Limits sized for the device, from its memory class and screen.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // The bitmap pool and the memory cache each get their size from the same calculator, so
        // both scale with the same device limits.
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
    }

    /**
     * This runs after the builder options, so the memory category multiplies the cache and pool
     * sizes set above.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

        // HIGH scales those limits by 1.5.
        glide.setMemoryCategory(MemoryCategory.HIGH);

    }
}
