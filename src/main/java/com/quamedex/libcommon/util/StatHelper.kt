/*
 * Starts Baidu statistics with debug output off, sets the channel from ChannelHelper, and turns on
 * Java exception logging.
 */
package com.quamedex.libcommon.util

import android.content.Context
import com.baidu.mobstat.StatService

object StatHelper {

    fun initStatistics(context: Context){
        StatService.setDebugOn(false)
        StatService.start(context)
        StatService.setAppChannel(context, ChannelHelper.getAppChannel(context),true)
        StatService.setOn(context, StatService.JAVA_EXCEPTION_LOG)
    }
}
