/*
 * Sets or removes the push alias bound to the cached user id. It posts messages to a main-looper
 * Handler, so the alias work runs on the main thread whichever thread calls setAlias or
 * deleteAlias. Both methods skip when a non-empty id fails RealNameValidator. The handler builds a
 * TagAliasBean with action 2 for a set or 3 for a delete and passes it to PushHandler.
 */
package com.quamedex.modulepush

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.util.RealNameValidator
import com.quamedex.modulepush.bean.TagAliasBean
import com.orhanobut.logger.Logger

object PushAliasManager {
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val action: Int
            var alias: String? = null
            when (msg.what) {
                1001 -> {
                    Logger.t("JIGUANG").d("Set alias in handler.")
                    // The id is read again from the cache rather than taken from msg.obj, and an
                    // empty id cancels the set.
                    alias = userCache.string("user_id")
                    if (TextUtils.isEmpty(alias)) {
                        return
                    }
                    // Action 2 marks a set and 3 a delete; a delete sends a null alias.
                    action = 2
                }
                1002 -> {
                    Logger.t("JIGUANG").d("Del alias in handler.")
                    action = 3
                }
                else -> {
                    Logger.t("JIGUANG").d("Unhandled msg - " + msg.what)
                    return
                }
            }
            val aliasBean = TagAliasBean(action, alias = alias, isAliasAction = true)
            PushHandler.getInstance().handleAction(DFContextPotion.currentApplication, 1, aliasBean)
        }
    }

    fun deleteAlias() {
        val userId = userCache.string("user_id")
        // An empty id passes this check and still posts the message.
        if (!TextUtils.isEmpty(userId) && !RealNameValidator.isValid(userId)) {
            return
        }
        handler.sendMessage(handler.obtainMessage(1002, userId))
    }

    fun setAlias() {
        val userId = userCache.string("user_id")
        if (!TextUtils.isEmpty(userId) && !RealNameValidator.isValid(userId)) {
            return
        }
        handler.sendMessage(handler.obtainMessage(1001, userId))
    }
}
