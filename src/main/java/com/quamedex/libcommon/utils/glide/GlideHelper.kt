/*
 * Forwards to Glide.with, so callers get a request manager for that context.
 */
package com.quamedex.libcommon.utils.glide

import android.content.Context
import com.bumptech.glide.Glide

object GlideHelper {
    @JvmStatic
    fun with(context: Context) = Glide.with(context)
}
