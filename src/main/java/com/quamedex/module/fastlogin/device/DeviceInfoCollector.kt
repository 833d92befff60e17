/*
 * Builds a flat JSON object of six device fields from Build constants and DeviceInfo lookups on
 * the current application context, then returns the string ByteCipher.encryptToHex makes from it
 * with a fixed key. Nothing is cached, so every call reads all fields again.
 */
package com.quamedex.module.fastlogin.device

import android.os.Build
import com.google.gson.JsonObject
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.DeviceInfo

/**
 * 收集设备信息（品牌、型号、系统版本、设备标识），RC4 加密后上报
 */
object DeviceInfoCollector {

    fun getEncryptedDeviceInfo(): String {
        val context = DFContextPotion.currentApplication
        val json = JsonObject()
        json.addProperty("brand", Build.BRAND)
        json.addProperty("model", Build.MODEL)
        json.addProperty("os_version", Build.VERSION.RELEASE)
        // An Int, so it serializes as a JSON number.
        json.addProperty("sdk_int", Build.VERSION.SDK_INT)
        json.addProperty("android_id", DeviceInfo.getAndroidId(context))
        json.addProperty("device_id", DeviceInfo.getDeviceId(context))
        return ByteCipher.encryptToHex(json.toString(), "RC4_KEY_PLACEHOLDER")
    }
}
