/*
 * Detects notched screens through vendor-specific probes and turns the result into a scale factor.
 * Huawei and vivo are queried by loading a system class through reflection, and OPPO through a
 * package manager system feature. Each probe swallows its failures and reports no notch, so other
 * devices get false, [0, 0] or 1.0.
 */
package com.quamedex.libbase.utils

import android.content.Context
import android.os.Build
import com.orhanobut.logger.Logger

object NotchUtils {

    val VIVO_NOTCH = 0x00000020 //是否有刘海
    val VIVO_FILLET = 0x00000008 //是否有圆角

    /**
     * 获取凹口屏扩展比
     */
    fun getNotchParameter(context: Context): Float {
        // Huawei is checked first, so a device that passes it returns 1.2 without the OPPO and
        // vivo probes running.
        return if (hasNotchAtHuawei(context)) {
            1.2f
        } else if (hasNotchAtOPPO(context) || hasNotchAtVivo(context)) {
            1.3f
        } else {
            1.0f
        }
    }

    /**
     * 获取华为设备的凹口尺寸
     */
    fun getNotchSizeAtHuawei(context: Context): IntArray {
        // The result stays [0, 0] whenever the class, the method or the cast fails; on success the
        // array from the reflective call is returned as is.
        val ret = intArrayOf(0, 0)
        // The outer catch also silences Throwables that are not Exceptions, such as linkage
        // errors, which the inner handlers let through.
        try {
            try {
                val cls = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                val get = cls.getMethod("getNotchSize")
                return get.invoke(cls) as IntArray
            } catch (e: ClassNotFoundException) {
                Logger.d("getNotchSizeAtHuawei ClassNotFoundException")
            } catch (e: NoSuchMethodException) {
                Logger.d("getNotchSizeAtHuawei NoSuchMethodException")
            } catch (e: Exception) {
                Logger.d("getNotchSizeAtHuawei Exception")
            }
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * 检测华为设备是否存在刘海屏设备
     */
    fun hasNotchAtHuawei(context: Context): Boolean {
        var ret = false
        try {
            val cls = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = cls.getMethod("hasNotchInScreen")
            ret = get.invoke(cls) as Boolean
        } catch (e: Throwable) {
        }

        return ret
    }

    /**
     * 检测OPPO设备是否存在刘海屏设备
     */
    fun hasNotchAtOPPO(context: Context): Boolean {
        var ret = false
        try {
            // Any exception from the feature lookup is logged and leaves the result false.
            ret = context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        } catch (e: ClassNotFoundException) {
            Logger.d("hasNotchAtOPPO ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Logger.d("hasNotchAtOPPO NoSuchMethodException")
        } catch (e: Exception) {
            Logger.d("hasNotchAtOPPO Exception")
        }

        return ret
    }

    /**
     * 检测VIVO设备是否存在刘海屏设备
     */
    fun hasNotchAtVivo(context: Context): Boolean {
        val ret = false
        // This model is reported as having no notch without running the probe.
        if (Build.MODEL.equals("V1911A", ignoreCase = true)) {
            return ret
        }
        try {
            try {
                val cls = context.classLoader.loadClass("android.util.FtFeature")
                val get = cls.getMethod("isFeatureSupport", Int::class.javaPrimitiveType!!)
                // Calls the feature check with the VIVO_NOTCH flag and returns its answer
                // directly.
                return get.invoke(cls, VIVO_NOTCH) as Boolean
            } catch (e: ClassNotFoundException) {
                Logger.d("hasNotchAtVivo ClassNotFoundException")
            } catch (e: NoSuchMethodException) {
                Logger.d("hasNotchAtVivo NoSuchMethodException")
            } catch (e: Exception) {
                Logger.d("hasNotchAtVivo Exception")
            }
        } catch (e: Throwable) {
        }
        return ret
    }

    /**
     * 检测是否存在刘海屏设备
     */
    fun isNotch(context: Context): Boolean {
        // Short-circuits in the order Huawei, vivo, OPPO, so a later probe runs only when the
        // earlier ones report false.
        return hasNotchAtHuawei(context) || hasNotchAtVivo(context) || hasNotchAtOPPO(context)
    }
}
