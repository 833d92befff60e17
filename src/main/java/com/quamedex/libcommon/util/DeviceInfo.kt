/*
 * Collects device, network and app identity values, with most lookups wrapped in a try/catch that
 * turns a failure into a fixed fallback such as "", null, 0, -1, "wifi" or "N/A". Device
 * identifiers come from the stored values in CommonConfig.getDeviceInfo(), with the Android ID as
 * the last resort. getUserAgent combines several of those stored ids with the channel into one
 * escaped string. Every member reads system services or Build fields when called, except
 * appChannel, which is computed once.
 */
package com.quamedex.libcommon.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.CommonConfig
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.UUID

object DeviceInfo {

    /**
     * Returns "" when the settings lookup throws.
     */
    fun getAndroidId(context: Context): String {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Takes the first non-empty value of customDeviceId, configDeviceId and shortDeviceId;
     * otherwise joins the Android ID and deviceIdSuffix with "|", so "abc" and "x" give "abc|x".
     * Any exception gives "".
     */
    fun getDeviceId(context: Context): String {
        return try {
            if (CommonConfig.getDeviceInfo().customDeviceId.length > 0) {
                CommonConfig.getDeviceInfo().customDeviceId
            } else if (CommonConfig.getDeviceInfo().configDeviceId.length > 0) {
                CommonConfig.getDeviceInfo().configDeviceId
            } else if (CommonConfig.getDeviceInfo().shortDeviceId.length > 0) {
                CommonConfig.getDeviceInfo().shortDeviceId
            } else {
                //android id 拼接后缀
                getAndroidId(context) + "|" + CommonConfig.getDeviceInfo().deviceIdSuffix
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * 获取wlan0网卡地址,XX:XX:XX:XX:XX:XX
     */
    fun getWlanMacAddress(): String {
        // Only the interface named wlan0, in any case, is read; a missing hardware address stops
        // the scan and yields "", as does any exception.
        try {
            val netInterfaces: MutableList<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (netInterface in netInterfaces) {
                if (!netInterface.name.equals("wlan0", ignoreCase = true)) continue
                val addr = netInterface.hardwareAddress ?: break //有些网卡可能没有地址
                val buffer = StringBuilder()
                for (b in addr) {
                    // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A and
                    // 0xFF build "0A:FF:" before the trailing colon is removed.
                    buffer.append(String.format("%02X:", b))
                }
                if (buffer.isNotEmpty()) {
                    buffer.deleteCharAt(buffer.length - 1) //删除末尾的:
                }
                return buffer.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // Stays 0 when the platform dimension is missing or cannot be read.
        var result = 0
        try {
            val resourceId = context.resources.getIdentifier(
                "status_bar_height", "dimen",
                "android"
            )
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * Read from Build on every access.
     */
    val osVersion: String
        get() = Build.VERSION.RELEASE


    /**
     * Resolved once, on first access; later changes to the cached channel are not seen here.
     */
    val appChannel: String by lazy {
        ChannelHelper.getAppChannel(DFContextPotion.currentApplication)
    }

    fun getDeviceUuid(context: Context): String {
        var m_szDevIDShort: String = ""
        var m_szLongID: String = ""
        var m_szAndroidID: String = ""
        try {
            m_szDevIDShort = CommonConfig.getDeviceInfo().shortDeviceId
            m_szLongID = ""

            m_szLongID = CommonConfig.getDeviceInfo().longDeviceId
            m_szAndroidID = getAndroidId(context)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        // Built only from string hash codes, so the same Android ID and stored ids always give the
        // same UUID. The Android ID's hash forms the high 64 bits and the short and long ids are
        // combined into the low 64 bits. If a lookup throws, any value not yet read stays an empty
        // string.
        return UUID(
            m_szAndroidID.hashCode().toLong(),
            (m_szDevIDShort.hashCode().toLong() shl 32) or m_szLongID.hashCode().toLong()
        ).toString()
    }

    /**
     * Exact, case-sensitive match on the manufacturer string.
     */
    val isHuawei: Boolean
        get() = "HUAWEI" == Build.MANUFACTURER

    fun getUserAgent(): String {
        val ua = StringBuilder()


        // After this prefix come model, SDK, release, channel, device UUID, Android ID, device id
        // and a fixed trailing field, in this order, each introduced by "{{@}}" and closed with
        // ")".
        ua.append("ZHWA_THZH/1.0.0")


        ua.append(" (" + Build.MODEL + "")
        ua.append("{{@}}" + Build.VERSION.SDK)
        ua.append("{{@}}" + Build.VERSION.RELEASE)
        // The first call here resolves appChannel, which may read the APK through ChannelHelper.
        ua.append("{{@}}" + appChannel)
        val deviceUuid = CommonConfig.getDeviceInfo().configDeviceUuid
        ua.append("{{@}}" + deviceUuid)
        val androidId = CommonConfig.getDeviceInfo().configAndroidId
        ua.append("{{@}}" + androidId)
        val deviceId = CommonConfig.getDeviceInfo().configDeviceId
        ua.append("{{@}}" + deviceId)
        ua.append("{{@}}510")
        ua.append(")")
        // 非可打印ASCII字符转为\\uXXXX
        val dest = StringBuilder()
        for (i in 0 until ua.length) {
            val ch = ua[i]
            val code = ch.code
            if (code in 32..126) {
                dest.append(ch)
            } else {
                dest.append(String.format("\\u%04x", ch.code))
            }
        }

        return dest.toString()
    }

    @Suppress("deprecation")
    fun getNetworkExtraInfo(context: Context): String {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Only a mobile connection reports its extraInfo; no network, a non-mobile type, a
            // missing extraInfo or any exception all give "wifi".
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                networkInfo.extraInfo ?: "wifi"
            } else {
                "wifi"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "wifi"
        }
    }

    fun getSimOperatorName2(context: Context): String? {
        return try {
            val manager =
                (context.getSystemService(Context.TELEPHONY_SERVICE) ?: return null) as TelephonyManager
            manager.simOperatorName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("WrongConstant")
    fun getWifiSsid(context: Context): String? {
        return try {
            val wifiManager =
                (context.getSystemService(Context.WIFI_SERVICE) ?: return null) as WifiManager
            // A null service or a null connection info returns null instead of throwing.
            val connectionInfo = wifiManager.connectionInfo ?: return null
            connectionInfo.ssid
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("WrongConstant")
    fun getWifiBssid(context: Context): String {
        // Returns the literal string "null", not a null reference, when no BSSID is available or
        // the lookup throws.
        try {
            val wm = context.getSystemService("wifi") as WifiManager
            val bssid = wm.connectionInfo.bssid
            if (bssid != null) return bssid
        } catch (e: Exception) {
        }
        return "null"
    }

    /**
     * Returns the active network's ConnectivityManager type. With no active network, -1 is
     * returned; if the lookup throws, 0 is returned.
     */
    fun getNetworkType(ctx: Context): Int {
        return try {
            (ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo?.type ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    val localIpAddress: String
        get() {
            try {
                // Returns the first non-loopback IPv4 address in interface enumeration order,
                // skipping IPv6 addresses. Only SocketException is caught, and it gives "" just
                // like the no-match case.
                val en =
                    NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val inf = en.nextElement()
                    val enumIpAddr = inf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val ip =
                            enumIpAddr.nextElement()
                        if (!ip.isLoopbackAddress && ip is Inet4Address) {
                            return ip.hostAddress
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return ""
        }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Checks the installed-package list first and falls back to a direct lookup by name, where
        // NameNotFoundException means false.
        val packageManager = context.packageManager
        val packageInfoList = packageManager
            .getInstalledPackages(0)
        val packageNames: MutableList<String> = ArrayList()
        if (packageInfoList != null) {
            for (i in packageInfoList.indices) {
                packageNames.add(packageInfoList[i].packageName)
            }
        }
        if (packageNames.contains(packageName)) {
            return true
        } else {
            val info = try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return info != null
        }
    }

    fun getProxyPort(): Int {
        try {
            // A missing property fails the !! check and a non-numeric value fails toInt; both give
            // -1.
            return System.getProperty("http.proxyPort")!!.toInt()
        } catch (e: Exception) {
            return -1
        }
    }

    fun getBrand(): String = Build.BRAND

    fun getPhoneNumber(context: Context?): String {
        // A null context gives "N/A", as does a null line1Number.
        if (context == null) {
            return "N/A";
        }
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The result is blank only when all three permissions are denied; granting any one of
            // them goes on to read line1Number. Exceptions also give "".
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ""
            } else {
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
}
