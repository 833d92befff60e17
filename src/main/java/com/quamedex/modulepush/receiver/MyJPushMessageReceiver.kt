/*
 * Receives the results of JPush alias, tag-check, mobile-number and tag operations, and forwards
 * each one to the shared PushHandler singleton. No state is kept here; the processing of each
 * result lives in PushHandler.
 */
package com.quamedex.modulepush.receiver

import android.content.Context

import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.quamedex.modulepush.PushHandler

class MyJPushMessageReceiver : JPushMessageReceiver() {


    /**
     * PushHandler receives the result before the superclass runs its default handling.
     */
    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        PushHandler.instance.handleAliasResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        PushHandler.instance.handleCheckTagResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        PushHandler.instance.handleMobileNumberResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        PushHandler.instance.handleTagResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }
}
