/*
 * Receives JPush broadcasts and dispatches on the intent action. Every broadcast is first logged
 * with its extras flattened by formatExtras. Custom messages go to showTopPopup, which may open a
 * TopPopupWindow over the current activity. Opened notifications are passed to JPushEventDispose.
 * Registration, notification-received, rich-push and connection-change actions are only logged.
 */
package com.quamedex.modulepush.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity

import cn.jpush.android.api.JPushInterface

import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulepush.JPushEventDispose
import com.quamedex.modulepush.PushMessage
import com.quamedex.modulepush.dialog.TopPopupWindow
import com.orhanobut.logger.Logger

import org.json.JSONException
import org.json.JSONObject

class JPushReceiver : BroadcastReceiver() {
    private val logTag = "jiguang"

    /**
     * Builds one "key:..., value:..." line per bundle entry, reading each key with the type that
     * JPush uses for it, and returns an empty string for a null bundle.
     */
    private fun formatExtras(bundle: Bundle?): String {
        val builder = StringBuilder()
        if (bundle == null) return builder.toString()
        for (key in bundle.keySet()) {
            if (key == JPushInterface.EXTRA_NOTIFICATION_ID) {
                builder.append("\nkey:").append(key).append(", value:")
                        .append(bundle.getInt(key))
            } else if (key == JPushInterface.EXTRA_CONNECTION_CHANGE) {
                builder.append("\nkey:").append(key).append(", value:")
                        .append(bundle.getBoolean(key))
            } else if (key == JPushInterface.EXTRA_EXTRA) {
                // An empty extra string adds no line, and the loop moves on to the next key.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA)!!.isEmpty()) {
                    Logger.t(logTag).d("This message has no Extra data")
                    continue
                }
                try {
                    // Each top-level JSON field becomes its own line, for example {"a":1} gives
                    // "key:<extra key>, value: [a - 1]"; malformed JSON only logs an error and
                    // leaves earlier lines in place.
                    val json = JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA) ?: "")
                    val jsonKeys = json.keys()
                    while (jsonKeys.hasNext()) {
                        val jsonKey = jsonKeys.next()
                        builder.append("\nkey:").append(key).append(", value: [")
                                .append(jsonKey)
                                .append(" - ").append(json.optString(jsonKey)).append("]")
                    }
                } catch (e: JSONException) {
                    Logger.t(logTag).e("Get message extra JSON error!")
                }
            } else {
                builder.append("\nkey:").append(key).append(", value:")
                        .append(bundle.getString(key))
            }
        }
        return builder.toString()
    }

    /**
     * Opens a popup only for type 1010 with disposeCustomMsg 1 and a non-empty targetUrl. For
     * example, {"type":1010,"disposeCustomMsg":1,"targetUrl":"u","title":"t","issue":"i"} shows a
     * popup with title t and the message text as its body. The same extra with disposeCustomMsg 0
     * shows nothing.
     */
    private fun showTopPopup(bundle: Bundle) {
        try {
            val messageText = bundle.getString(JPushInterface.EXTRA_MESSAGE)
            val msgJson = JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA) ?: "")
            // getInt and getString throw when a key is missing, and the catch below then ends the
            // method without showing anything.
            val pushType = msgJson.getInt("type")
            val dispose = msgJson.getInt("disposeCustomMsg")
            when (pushType) {
                // Custom message that is shown as a popup at the top of the current screen
                1010 -> {
                    if (dispose == 1) {
                        val url = msgJson.getString("targetUrl")
                        if (TextUtils.isEmpty(url)) {
                            return
                        }
                        val title = msgJson.getString("title")
                        val issue = msgJson.getString("issue")
                        val pushInfo = PushMessage()
                        pushInfo.type = pushType
                        pushInfo.title = title
                        pushInfo.content = messageText
                        pushInfo.url = url
                        pushInfo.setExtra(issue)
                        // With no current activity the message is dropped, because the popup needs
                        // an activity context.
                        DFContextPotion.currentActivity()?.let {
                            TopPopupWindow(it, pushInfo).apply {
                                setPopupGravity(Gravity.TOP)
                                setBackgroundColor(Color.TRANSPARENT)
                                showPopupWindow()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formatting and logging happen before the action switch, so every broadcast is logged even
     * when its action is unhandled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        Logger.t(logTag).d(
                "[JPushReceiver] onReceive - " + intent.action + ", extras: " + formatExtras(
                        bundle
                )
        )
        when (intent.action) {
            JPushInterface.ACTION_REGISTRATION_ID -> {
                val regId = bundle!!.getString(JPushInterface.EXTRA_REGISTRATION_ID)
                Logger.t(logTag).d("[JPushReceiver] 接收Registration Id : $regId")
            }
            JPushInterface.ACTION_MESSAGE_RECEIVED -> {
                Logger.t(logTag).d(
                        "[JPushReceiver] 接收到推送下来的自定义消息MESSAGE: "
                                + bundle!!.getString(JPushInterface.EXTRA_MESSAGE)
                )
                Logger.t(logTag).d(
                        "[JPushReceiver] 接收到推送下来的自定义消息EXTRA: "
                                + bundle.getString(JPushInterface.EXTRA_EXTRA)
                )
                showTopPopup(bundle)
            }
            JPushInterface.ACTION_NOTIFICATION_RECEIVED -> {
                Logger.t(logTag).d("[JPushReceiver] 接收到推送下来的通知")
                Logger.t(logTag).d(
                        "[JPushReceiver] 接收到推送下来的通知的EXTRA: "
                                + bundle!!.getString(JPushInterface.EXTRA_EXTRA)
                )
            }
            JPushInterface.ACTION_NOTIFICATION_OPENED -> {
                Logger.t(logTag).d("[JPushReceiver] 用户点击打开了通知")
                // A null bundle or a missing extra is passed on as an empty string rather than
                // null.
                val msgExtra = bundle?.getString(JPushInterface.EXTRA_EXTRA) ?: ""
                val dispose = JPushEventDispose(context)
                dispose.handleOpenedNotification(msgExtra)
            }
            JPushInterface.ACTION_RICHPUSH_CALLBACK -> {
                Logger.t(logTag).d(
                        "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle!!.getString(
                                JPushInterface.EXTRA_EXTRA
                        )
                )
            }
            JPushInterface.ACTION_CONNECTION_CHANGE -> {
                // Connection state is read from the intent with a false default, so a missing
                // extra logs as disconnected.
                val connected =
                        intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false)
                Logger.t(logTag).d(
                        "[JPushReceiver]" + intent.action + " connected state change to " + connected
                )
            }
            else -> Logger.t(logTag).d("[JPushReceiver] Unhandled intent - " + intent.action)
        }
    }
}
