/*
 * Launches external activities: a QQ scanner deep link built from caller content, a generic VIEW
 * Uri, and the app's own page in a market app. openUri and openMarketDetail first query the
 * PackageManager and start the activity only when one resolves.
 */
package com.quamedex.libcommon.util

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.helper.showToast

object IntentUtils {


    @JvmStatic
    fun openQqScanner(content: String?): Boolean {
        if (content.isNullOrEmpty()) {
            return false
        }
        val intent = Intent()
        // The content is appended unencoded to the end of the fixed URI string.
        val uri = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" +
                    content
        )
        intent.data = uri
        try {
            DFContextPotion.currentActivity()?.startActivity(intent)
            // True means startActivity did not throw; any exception gives false.
            return true
        } catch (e: Exception) {
            return false
        }
    }


    @JvmStatic
    fun openUri(context: Context, uri: String?) {
        if (TextUtils.isEmpty(uri)) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        val queryIntentActivities =
            context.packageManager.queryIntentActivities(intent, 0)
        if (!queryIntentActivities.isEmpty()) {
            // NEW_TASK is added so the activity can be started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    @JvmStatic
    fun openMarketDetail(context: Context): Boolean {
        // 应用市场APP应用详情
        val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val resolveInfoList: List<ResolveInfo> =
            context.packageManager.queryIntentActivities(intent, 0)
        if (resolveInfoList.isNotEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } else {
            showToast("您的手机没有安装Android应用市场")
        }
        return false
    }

}
