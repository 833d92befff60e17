/*
 * Returns the app's distribution channel, preferring the cached "app_channel" value and otherwise
 * reading it from the APK through Walle.
 */
package com.quamedex.libcommon.util

import android.content.Context
import com.quamedex.libbase.cache.getAppCache
import com.meituan.android.walle.WalleChannelReader

object ChannelHelper {

    fun getAppChannel(context: Context):String{
        val saved = getAppCache()["app_channel", ""] as String
        return if (!saved.isNullOrEmpty())
            saved
        else {
            val channel = WalleChannelReader.getChannel(context)
            if (!channel.isNullOrEmpty()) {
                // Only a non-empty channel is cached, so an empty result is read again on every
                // call.
                getAppCache().put("app_channel", channel)
                channel
            }
            else
                ""
        }
    }
}
