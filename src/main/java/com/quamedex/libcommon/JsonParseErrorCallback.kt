/*
 * Handles Gson type mismatches for the whole app and is registered by
 * CommonConfig.initJsonErrorCallback. It builds an IllegalArgumentException naming the expected
 * type, the JSON text and the token actually found, logs it under json_parse and reports it to
 * CrashReport without throwing.
 */
package com.quamedex.libcommon

import com.coco.gson.power.JsonParseExceptionCallback
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonToken
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport

/**
 * json解析错误全局回调
 */
object JsonParseErrorCallback : JsonParseExceptionCallback {

    override fun onTypeException(typeToken: TypeToken<*>?, jsonStr: String?, token: JsonToken?) {
        val errorMsg = "Json类型解析异常：${typeToken.toString()}#${jsonStr}，后台返回的类型为：${token}"
        val exception = IllegalArgumentException(errorMsg)
        Logger.t("json_parse").e(exception, "")
        CrashReport.postCatchedException(exception)
    }
}
