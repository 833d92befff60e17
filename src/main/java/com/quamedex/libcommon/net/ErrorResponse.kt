package com.quamedex.libcommon.net

/**
 * 请求失败时交给观察者的结果，status 为 0
 */
fun <T> errorResponse(message: String = "网络异常,请稍后重试"): ApiResponse<T> = ApiResponse(0, message, null)
