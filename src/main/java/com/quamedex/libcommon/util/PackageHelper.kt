/*
 * Reads facts about packages through PackageManager and ActivityManager: the app's own icon, an
 * MD5 over a package's first signature, whether a named process is in the foreground, and whether
 * a package is installed. Lookups of unknown packages give null, "" or false instead of throwing.
 */
package com.quamedex.libcommon.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.Drawable
import android.app.ActivityManager
import android.util.Log

object PackageHelper {

    /**
     * Returns null for a null or empty name or for an unknown package; otherwise returns the
     * signatures array read with GET_SIGNATURES.
     */
    private fun getSignatures(context: Context, packageName: String?): Array<Signature?>? {
        if (packageName == null || packageName.isEmpty()) {
            Log.e("TAG", "获取签名失败，包名为 null")
            return null
        }
        val pm = context.packageManager
        val packageInfo: PackageInfo?
        packageInfo = try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("TAG", "获取签名失败，包名为 null")
            return null
        }
        if (packageInfo == null) {
            Log.e("TAG", "获取签名失败，包名为 null")
            return null
        }
        return packageInfo.signatures
    }

    /**
     * 获取当前Apk的应用图标
     *
     * @param context context
     * @return{@link Drawable}
     */
    fun getAppIcon(context: Context): Drawable? {
        // Null when the app's own package info or its applicationInfo is unavailable.
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            if (packageInfo != null) {
                val applicationInfo = packageInfo.applicationInfo
                applicationInfo?.loadIcon(packageManager)
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * 获取应用签名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 返回应用的签名
     */
    fun getAppSignatureMd5(context: Context, packageName: String?): String {
        // Only signatures[0] is hashed, by passing its byte form to MD5Utils.getMessageDigest; a
        // missing or empty signature array gives "".
        val signatures = getSignatures(context, packageName)
        if (signatures == null || signatures.isEmpty()) {
            Log.e("TAG", "获取签名失败，包名为 null")
            return ""
        }
        return MD5Utils.getMessageDigest(signatures[0]!!.toByteArray())
    }

    /**
     * True only when some process with exactly this name has IMPORTANCE_FOREGROUND; name matches
     * at other importances are skipped, and a null process list gives false.
     */
    fun isProcessRunning(context: Context, process: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processList = activityManager.runningAppProcesses
        if (processList != null) {
            for (info in processList) {
                if (info.processName == process) {
                    if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Uses the same two-step check as DeviceInfo.isPackageInstalled: the installed list first,
        // then getPackageInfo, where NameNotFoundException means false.
        val packages = context.packageManager
            .getInstalledPackages(0)
        val packageLists: MutableList<String?> = ArrayList()
        if (packages != null) {
            for (i in packages.indices) {
                packageLists.add(packages[i].packageName)
            }
        }
        if (packageLists.contains(packageName)) {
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
}
