/*
 * Masks names and phone numbers for display, reads application meta-data from the manifest, and
 * validates phone-number and digit-only strings.
 */
package com.quamedex.libcommon.util

import android.content.pm.PackageManager
import android.text.TextUtils
import com.quamedex.libbase.context.DFContextPotion
import java.util.regex.Pattern

object StringUtils {

    // 只保留最后一个字符，其余替换为*
    fun maskName(name: String): String {
        var masked: String
        if (!TextUtils.isEmpty(name)) {
            masked = ""
            // One asterisk is written for every character except the last, so "abc" becomes "**c".
            for (i in 1 until name.length) {
                masked += "*"
            }
            masked += name.substring(name.length - 1, name.length)
        } else {
            masked = ""
        }
        return masked
    }

    // 保留前3位和后4位，中间替换为****
    fun maskPhone(phone: String): String {
        // Only 11-character strings are masked, so "13812345678" becomes "138****5678". Any other
        // input is returned unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length == 11) {
            val prefix = phone.substring(0, 3)
            val surfix =
                phone.substring(phone.length - 4)
            return "$prefix****$surfix"
        }
        return phone
    }

    fun getMetaData(key: String): Any {
        // Stays "" when the key is missing or the lookup throws, so callers must check the type of
        // the returned value.
        var value: Any = ""
        try {
            val metaData =
                DFContextPotion.currentContext.packageManager
                    .getApplicationInfo(
                        DFContextPotion.currentContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    .metaData[key]
            if (metaData != null) {
                value = metaData
            }
        } catch (e: Exception) {

        }
        return value
    }


    fun isPhoneNumber(phone: String): Boolean {
        if (phone.isNotEmpty() && phone.length == 11) {
            // Requires a first digit of 1, a second digit from 3 to 9, and nine more digits.
            val phoneRegex = "^((13)|(14)|(15)|(16)|(17)|(18)|(19))\\d{9}\$"
            return Pattern.compile(phoneRegex).matcher(phone).matches()
        }
        return false
    }

    fun isNumeric(s: String?): Boolean {
        // The star quantifier also matches an empty string, so "" is numeric, null is not, and
        // signs or decimal points such as "-1" or "1.5" fail.
        val pattern = Pattern.compile("[0-9]*")
        val matcher = pattern.matcher(s ?: return false)
        return matcher.matches()
    }

}
