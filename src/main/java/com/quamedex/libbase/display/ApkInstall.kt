/*
 * Opens this app's page in the system settings and starts an APK install. install builds an
 * ACTION_VIEW intent for the file with buildInstallIntent and starts it for a result only if some
 * activity can handle it. goSystemSetting likewise checks that the settings intent resolves before
 * it starts it. Both catch and print any exception instead of passing it on. openAppSettings and
 * installApk forward to them for callers that pass the context as an argument.
 */
package com.quamedex.libbase.display

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * Returns null only when building the intent throws, for example when FileProvider cannot map the
 * path to a configured root.
 */
private fun buildInstallIntent(activity: FragmentActivity, apkPath: String): Intent? {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        val apkFile = File(apkPath)
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                setDataAndType(
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".fileprovider",
                        apkFile
                    ),
                    "application/vnd.android.package-archive"
                )
            }
        } else {
            intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
        }
        return intent
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * 打开当前应用程序设置界面
 */
fun Context.goSystemSetting() {
    try {
        val localIntent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        val resolveInfo =
            packageManager?.resolveActivity(localIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // resolveActivity returns null when no activity matches, and in that case nothing is
        // started.
        if (resolveInfo != null) {
            startActivity(localIntent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 *
 * 安装apk
 * @param downloadApkPath apk路径
 * @param requestCode startActivityForResult
 */
fun FragmentActivity.install(
    downloadApkPath: String,
    requestCode: Int,
) {
    try {
        buildInstallIntent(this, downloadApkPath)?.let {
            // Starting an intent that nothing can handle would throw, so the install is skipped
            // silently when the query finds no activity.
            if (packageManager.queryIntentActivities(it, 0).size > 0) {
                startActivityForResult(it, requestCode)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun openAppSettings(context: Context) = context.goSystemSetting()

fun installApk(activity: FragmentActivity, downloadApkPath: String, requestCode: Int) =
    activity.install(downloadApkPath, requestCode)
