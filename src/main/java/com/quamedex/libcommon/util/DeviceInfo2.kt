package com.quamedex.libcommon.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * @className DeviceInfo2
 */
object DeviceInfo2 {


    fun getBrand(): String = Build.BRAND

    fun getPhoneNumber(context: Context?): String {
        if (context == null) {
            return "N/A";
        }
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returns "" only when all three permissions are denied. Any one granted is enough to
            // try line1Number.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ""
            } else {
                // line1Number can be null. That is reported as "N/A", the same as a null context.
                if (tm.line1Number == null) {
                    "N/A"
                } else {
                    tm.line1Number
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE
}
