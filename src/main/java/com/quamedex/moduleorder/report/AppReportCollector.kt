/*
 * Scans the device's installed non-system apps and sorts them into two JSON lists for reporting.
 * Apps matching a whitelist entry are dropped from the package map first. Then the first app
 * matching an auto-login tool entry goes into the black list, and every app still left in the map
 * goes into the white list. Matching uses the package name alone (way 1) or the package name plus
 * the signature MD5 (way 2). The returned map holds "whitestr" and "blackstr" only when the
 * matching list is non-empty.
 */
package com.quamedex.moduleorder.report

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.util.PackageHelper
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginToolsVO
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginWhiteToolVO
import com.quamedex.moduleorder.vo.ReportAppInfoVO
import com.orhanobut.logger.Logger

object AppReportCollector {
    /**
     * Either list may be null and is then skipped; with no non-system apps and no matches, the
     * returned map is empty.
     */
    fun collectReports(autoLoginTools: List<AutoLoginToolsVO>?, autoLoginWhiteTools: List<AutoLoginWhiteToolVO>?): Map<String, String> {
        val resultMap = HashMap<String, String>()
        val context = DFContextPotion.currentContext
        val packageManager = context.packageManager
        val installedPackages = packageManager.getInstalledPackages(0)
        val whiteList = mutableListOf<ReportAppInfoVO>()
        val blackList = mutableListOf<ReportAppInfoVO>()
        var whiteStr = ""
        var blackStr = ""
        // Keyed by package name, so each configured package is checked with a single map lookup.
        val map = HashMap<String, PackageInfo>()

        for (installedPackage in installedPackages) {
            // Keeps only apps without FLAG_SYSTEM in their flags, so preinstalled system apps
            // never reach either list.
            if ((installedPackage.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                val packageName = installedPackage.packageName
                map[packageName] = installedPackage
            }
        }

        // 移除白名单内的应用
        autoLoginWhiteTools?.forEach { vo ->
            if (map.containsKey(vo.app_bao)) {
                val info = map[vo.app_bao]!!
                val packageName = info.packageName
                val sign = PackageHelper.getAppSignatureMd5(context, packageName)
                // The package-name comparison always holds because the map key is that package
                // name. Way 2 also needs the signature MD5 to equal app_sign, and any other way
                // value removes nothing.
                if ((vo.way == 2 && packageName == vo.app_bao && sign == vo.app_sign) || (vo.way == 1 && packageName == vo.app_bao)) {
                    map.remove(vo.app_bao)
                }
            }
        }

        // 处理外挂（只记录第一个匹配的外挂）
        if (autoLoginTools != null) for (vo in autoLoginTools) {
            if (map.containsKey(vo.toolBao)) {
                val info = map[vo.toolBao]!!
                val packageName = info.packageName
                val sign = PackageHelper.getAppSignatureMd5(context, packageName)
                // Same rule as the whitelist: way 1 matches on package name, and way 2 also
                // compares the signature MD5 with signnature.
                if ((vo.way == 2 && packageName == vo.toolBao && sign == vo.signnature) || (vo.way == 1 && packageName == vo.toolBao)) {
                    val reportInfo = ReportAppInfoVO()
                    val name = info.applicationInfo.loadLabel(packageManager).toString()
                    val versionName = info.versionName
                    val versionCode = info.versionCode.toString()
                    reportInfo.versionname = versionName
                    reportInfo.versioncode = versionCode
                    reportInfo.sign = sign
                    reportInfo.packageName = packageName
                    reportInfo.name = name
                    blackList.add(reportInfo)
                    // Stops at the first match, so blackstr holds at most one entry even if
                    // several tools are installed. The matched app stays in map and so also
                    // appears in whitestr.
                    break
                }
            }
        }

        // 处理白名单
        if (map.isNotEmpty()) {
            for (packageInfo in map.values) {
                val whiteAppInfo = ReportAppInfoVO()
                whiteAppInfo.versionname = packageInfo.versionName
                whiteAppInfo.versioncode = "${packageInfo.versionCode}"
                whiteAppInfo.sign = PackageHelper.getAppSignatureMd5(context, packageInfo.packageName)
                whiteAppInfo.packageName = packageInfo.packageName
                whiteAppInfo.name = packageInfo.applicationInfo.loadLabel(packageManager).toString()
                whiteList.add(whiteAppInfo)
            }
            // Renames the packageName key in the serialized JSON, e.g. {"packageName":"x"} becomes
            // {"package":"x"}.
            whiteStr = GsonUtils.toJson(whiteList).replace("packageName", "package")
            resultMap["whitestr"] = whiteStr
            Logger.d("存在要上报的白名单", whiteStr)
        } else {
            Logger.d("不存在要上报的白名单", "null")
        }

        // 处理黑名单
        if (blackList.size > 0) {
            blackStr = GsonUtils.toJson(blackList).replace("packageName", "package")
            resultMap["blackstr"] = blackStr
            blackList.clear()
            Logger.d("存在要上报的外挂", blackStr)
        } else {
            Logger.d("不存在要上报的外挂", "null")
        }

        Logger.d("结束：", "${System.currentTimeMillis()}")
        return resultMap
    }
}
