package com.quamedex.modulepush

import android.content.Context

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

import com.quamedex.modulepush.bean.TagAliasBean
import com.orhanobut.logger.Logger

/**
 * Hands alias requests from PushAliasManager to the push SDK and logs the results that
 * MyJPushMessageReceiver passes back. A bean's action 2 sets its alias, 3 deletes it.
 */
class PushHandler private constructor() {

    fun handleAction(context: Context, sequence: Int, tagAliasBean: TagAliasBean) {
        if (!tagAliasBean.isAliasAction) return
        when (tagAliasBean.action) {
            2 -> JPushInterface.setAlias(context, sequence, tagAliasBean.alias)
            3 -> JPushInterface.deleteAlias(context, sequence)
            else -> Logger.t("JIGUANG").d("Unsupported alias action - " + tagAliasBean.action)
        }
    }

    fun handleAliasResult(context: Context, jPushMessage: JPushMessage) {
        log("alias", jPushMessage)
    }

    fun handleTagResult(context: Context, jPushMessage: JPushMessage) {
        log("tag", jPushMessage)
    }

    fun handleCheckTagResult(context: Context, jPushMessage: JPushMessage) {
        log("check tag", jPushMessage)
    }

    fun handleMobileNumberResult(context: Context, jPushMessage: JPushMessage) {
        log("mobile number", jPushMessage)
    }

    private fun log(operation: String, jPushMessage: JPushMessage) {
        if (jPushMessage.errorCode == 0) {
            Logger.t("JIGUANG").d("$operation operation succeeded: $jPushMessage")
        } else {
            Logger.t("JIGUANG").e("$operation operation failed: $jPushMessage")
        }
    }

    companion object {
        val instance: PushHandler by lazy { PushHandler() }

        /** The same instance; named apart on the JVM so it doesn't clash with instance's getter. */
        @JvmName("obtainInstance")
        fun getInstance(): PushHandler = instance
    }
}
