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

        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // Fixed limits that ignore device memory: 200 MiB is 209,715,200 bytes for the pool and
        // 100 MiB is 104,857,600 bytes for the cache.
        builder.setBitmapPool(new LruBitmapPool(200 * 1024 * 1024));

        builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024));

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        calculator.getMemoryCacheSize();
        calculator.getBitmapPoolSize();
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

        // HIGH scales those limits by 1.5, so the pool becomes 300 MiB and the cache 150 MiB.
        glide.setMemoryCategory(MemoryCategory.HIGH);

    }
}
