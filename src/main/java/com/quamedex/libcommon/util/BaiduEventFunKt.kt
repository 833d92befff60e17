/*
 * Receiver and argument forms of one event call; @JvmName keeps their JVM signatures apart.
 */
package com.quamedex.libcommon.util

/** 上报事件，值为 "success" */
fun String.logBaiduEvent() = baiduEvent()

@JvmName("logBaiduEventOf")
fun logBaiduEvent(eventId: String) = eventId.baiduEvent()
