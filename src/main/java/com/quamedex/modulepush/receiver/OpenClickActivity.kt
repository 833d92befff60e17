/*
 * Handles a tap on a push notification. It takes the notification JSON from the intent's data URI
 * or, if that is empty, from the JMessageExtra extra. It then reports the open to JPush with the
 * message id and platform code and passes n_extras to JPushEventDispose. onCreate processes the
 * launching intent and finishes at once. onNewIntent swaps in the new intent before processing
 * again.
 */
package com.quamedex.modulepush.receiver

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulepush.JPushEventDispose
import com.orhanobut.logger.Logger

import org.json.JSONException
import org.json.JSONObject

class OpenClickActivity : Activity() {
    private fun processNotificationIntent() {
        Logger.t("OpenClickActivity").d("用户点击打开了通知")
        var msgContent: String? = null
        val uri = intent.data

        // The data URI takes priority; the extras are read only when the URI is absent or its text
        // is empty.
        if (uri != null) {
            msgContent = uri.toString()
        }
        if (!TextUtils.isEmpty(msgContent)) {
            Logger.t("OpenClickActivity").d("jiguang----->huawei data$msgContent")
            showToast("华为的消息！！！")
        } else if (intent.extras != null) {
            msgContent = intent.extras!!.getString("JMessageExtra")
            showToast("FCM的消息！！！")
        }
        Log.w("OpenClickActivity", "msg content is $msgContent")
        if (TextUtils.isEmpty(msgContent)) {
            return
        }
        try {
            // Missing fields come back as empty strings or 0 through the opt getters; only text
            // that is not valid JSON reaches the catch.
            val msg = JSONObject(msgContent!!)
            val msgId = msg.optString("msg_id")
            val romType = msg.optInt("rom_type")
            val title = msg.optString("n_title")
            val content = msg.optString("n_content")
            val extras = msg.optString("n_extras")
            val sb = StringBuilder()
            sb.append("msgId:").append(msgId).append("\n")
            sb.append("title:").append(title).append("\n")
            sb.append("content:").append(content).append("\n")
            sb.append("extras:").append(extras).append("\n")
            sb.append("platform:").append(getPushPlatformName(romType))
            // The platform code is narrowed to a byte for the report call.
            JPushInterface.reportNotificationOpened(this, msgId, romType.toByte())
            val dispose =
                JPushEventDispose(
                    applicationContext
                )
            dispose.handleOpenedNotification(extras)
        } catch (e: JSONException) {
            Log.w("OpenClickActivity", "parse notification error")
        }
    }

    /**
     * Unlisted codes fall back to "jpush", for example 0 or 6; 2 gives "huawei" and 8 gives "fcm".
     */
    private fun getPushPlatformName(whichPushSDK: Int): String {
        var platformName = "jpush"
        when (whichPushSDK) {
            2 -> platformName = "huawei"
            1 -> platformName = "xiaomi"
            4 -> platformName = "oppo"
            5 -> platformName = "vivo"
            3 -> platformName = "meizu"
            8 -> platformName = "fcm"
        }
        return platformName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println("openClick-jiguang-----onCreate")
        super.onCreate(savedInstanceState)
        processNotificationIntent()
        finish()
    }

    /**
     * Replacing the stored intent lets processNotificationIntent read the new tap's data and not
     * the original launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        processNotificationIntent()
    }

    companion object
}
