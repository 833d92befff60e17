/*
 * Configures Glide for the app by taking the memory cache and bitmap pool sizes that
 * MemorySizeCalculator picks for the device and enlarging each by factor. It also installs a 100
 * MB disk cache in a "glide" directory that prefers external cache storage. Manifest parsing is
 * turned off, so Glide modules declared in the manifest are not loaded.
 */
package com.quamedex.libcommon.utils.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class DFAppGlideModule : AppGlideModule() {
    /**
     * The number of bytes in a megabyte.
     */
    private val MEGA_BYTE = 1024 * 1024 * 1.0
    private val factor = 1.2
    /**
     * 100 * 1,048,576.0 gives 104,857,600 bytes, truncated to Int.
     */
    private val diskCacheSize = (100 * MEGA_BYTE).toInt()

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context)
            .build()
        val defaultMemoryCacheSize = calculator.memoryCacheSize
        val defaultBitmapPoolSize = calculator.bitmapPoolSize
        // Example: a calculated 40,000,000-byte cache becomes 48,000,000, and toLong drops any
        // fraction.
        val customMemoryCacheSize = (factor * defaultMemoryCacheSize).toLong()
        val customBitmapPoolSize = (factor * defaultBitmapPoolSize).toLong()
        builder.setMemoryCache(LruResourceCache(customMemoryCacheSize))
        builder.setBitmapPool(LruBitmapPool(customBitmapPoolSize))
        builder.setDiskCache(
            ExternalPreferredCacheDiskCacheFactory(
                context, "glide",
                diskCacheSize.toLong()
            )
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
