/*
 * Starts third-party SDKs and gathers device identifiers on a background coroutine. initSdk is the
 * only public entry point. It runs the steps in a fixed order: URL domains, channel, OAID, crash
 * reporting, statistics, the X5 web core, social platform ids and then device info. Each step
 * writes into CommonConfig.deviceInfo, appCache or the SDK's own state. Device info is collected
 * last and asynchronously, so anything read before it finishes still sees the record's earlier
 * values.
 */
package com.quamedex.libcommon

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.baidu.mobstat.StatService
import com.quamedex.libbase.cache.appCache
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.util.ChannelHelper
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.util.OaidListener
import com.quamedex.libcommon.util.StatHelper
import com.quamedex.libcommon.util.StringUtils
import com.meituan.android.walle.WalleChannelReader
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tsy.sdk.social.PlatformConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import java.nio.charset.Charset
import java.util.LinkedHashMap

/**
 * 高风控SDK的初始化封装
 */
object HighRiskSDKInitUtil {

    /**
     * Tags crash reports with the channel and a fixed version name; the callback adds no key-value
     * pairs and attaches a fixed extra-data string to each crash.
     */
    private fun initCrashReport(context: Context) {
        val strategy = CrashReport.UserStrategy(context)
        strategy.setAppChannel(ChannelHelper.getAppChannel(context))
        strategy.setAppVersion("1.0.0")
        //设置回调接口
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(p0: Int, p1: String?, p2: String?, p3: String?): MutableMap<String, String> {
                return LinkedHashMap()
            }

            override fun onCrashHandleStart2GetExtraDatas(p0: Int, p1: String?, p2: String?, p3: String?): ByteArray {
                // If encoding throws, an empty array is returned instead, so the crash callback
                // itself does not throw.
                return try {
                    "Extra data.".toByteArray(charset = Charset.forName("UTF-8"))
                } catch (e: Exception) {
                    ByteArray(0)
                }
            }
        })
        // The crash-report app id is read from the BUGLY_APPID manifest meta-data.
        CrashReport.initCrashReport(context, StringUtils.getMetaData("BUGLY_APPID").toString(), false, strategy)
    }

    @SuppressLint("MissingPermission")
    private fun collectDeviceInfo(context: Context) {

        // uniqueDeviceId joins the two values with a bar: androidId a1 and macAddress m1 give
        // a1|m1.
        CommonConfig.deviceInfo.apply {
            //androidId
            this.androidId = DeviceInfo.getAndroidId(context)
            //macAddress
            this.macAddress = DeviceInfo.getWlanMacAddress()
            //uniqueDeviceId
            this.uniqueDeviceId = "${this.androidId}|${this.macAddress}"
        }

        // Telephony ids are read only when READ_PHONE_STATE is granted; otherwise deviceId, imei,
        // simSerialNumber and subscriberId keep their earlier values.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            //唯一的设备ID：
            //GSM手机的 IMEI 和 CDMA手机的 MEID.
            try {
                // Each getter has its own try, so one that throws does not skip the reads after
                // it.
                CommonConfig.deviceInfo.deviceId = tm.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                //8.0+的手机需要用这个方法获取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CommonConfig.deviceInfo.imei = tm.imei
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //获取SIM卡的序列号
            //需要权限：READ_PHONE_STATE
            try {
                CommonConfig.deviceInfo.simSerialNumber = tm.simSerialNumber
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                //获取IMSI
                //需要权限：READ_PHONE_STATE
                CommonConfig.deviceInfo.subscriberId = tm.subscriberId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //uuid
        CommonConfig.deviceInfo.uuid = DeviceInfo.getDeviceUuid(context)
        //请求参数的app_id
        CommonConfig.deviceInfo.paramAppId = StringUtils.getMetaData("APP_ID").toString()
    }

    /**
     * 获取oaid
     */
    private fun fetchOaid(context: Context) {
        try {
            // The listener stores the OAID in deviceInfo and passes it to StatService. Throwable
            // is caught so that a failed lookup does not stop initSdk's later steps, which run in
            // the same coroutine.
            OaidListener {
                //oaid
                CommonConfig.deviceInfo.oaid = it
                // 百度移动统计SDK
                StatService.setOaid(context, it)
            }.init(context)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun initPlatformConfig() {
        val wxAppId = StringUtils.getMetaData("WX_APPID").toString()
        val qqAppId = StringUtils.getMetaData("QQ_APPID").toString()
        // With the adapter set up in AppInitializer, this line prints nothing.
        Logger.d("[wxAppId]=$wxAppId, [qqAppId]=$qqAppId")
        PlatformConfig.setWeixin(wxAppId)
        PlatformConfig.setQQ(qqAppId)
    }

    private fun initX5(context: Context) {
        // Lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback{
            override fun onCoreInitFinished() {

            }

            // A true result stores 0 under app_show_upload_btn and false stores 1; other code
            // reads the flag from appCache.
            override fun onViewInitFinished(p0: Boolean) {
                Logger.d("TBS-X5内核=$p0")
                if(p0) {
                    appCache.put("app_show_upload_btn", 0)
                } else {
                    appCache.put("app_show_upload_btn", 1)
                }
            }

        })
    }

    /**
     * 初始化渠道
     */
    private fun initChannel(context: Context) {
        var channel = WalleChannelReader.getChannel(context)
        // When no channel is read from the package, APP_TAG picks one: zhw stays zhw, and any
        // other value, including a missing one, becomes thzh.
        if (channel.isNullOrEmpty()) {
            channel = when (StringUtils.getMetaData("APP_TAG").toString()) {
                "zhw" -> "zhw"
                "thzh" -> "thzh"
                else -> "thzh"
            }
        }
        //渠道号
        appCache.put("app_channel", channel)
    }

    /**
     * 初始化域名
     */
    private fun initRetrofitUrls() {
        // Requests tagged with the app_update_domain name are redirected to appUpdateDomain(); URL
        // manager debug output is turned off.
        RetrofitUrlManager.getInstance().setDebug(false)
        //升级接口
        RetrofitUrlManager.getInstance().putDomain("app_update_domain", ApiDomains.appUpdateDomain())

    }

    /**
     * 初始化SDK
     */
    fun initSdk(context: Context) {
        // initSdk returns at once, and the steps run one after another on a single IO coroutine
        // that no lifecycle is tied to. An exception thrown by a step stops every step after it.
        GlobalScope.launch(Dispatchers.IO) {
            initRetrofitUrls()
            initChannel(context)
            fetchOaid(context)
            initCrashReport(context)
            StatHelper.initStatistics(context)
            initX5(context)
            //第三方平台appId等
            initPlatformConfig()

            // Runs last, so uniqueDeviceId, imei and paramAppId are still unset while the earlier
            // SDK steps are running.
            collectDeviceInfo(context)
        }
    }
}
