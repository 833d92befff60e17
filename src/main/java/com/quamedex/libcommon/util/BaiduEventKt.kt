/*
 * Logs the receiver string as a Baidu event, labelled "success" unless given.
 */
package com.quamedex.libcommon.util

import com.baidu.mobstat.StatService
import com.quamedex.libbase.context.DFContextPotion

fun String.baiduEvent(defaultValue: String = "success") {
    StatService.onEvent(DFContextPotion.currentApplication, this, defaultValue)
}
