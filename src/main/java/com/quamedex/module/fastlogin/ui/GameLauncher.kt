/*
 * Resolves a package's launch intent, copies each extras entry into it as a String extra and
 * starts it in a new task. It returns false after a toast when the name is null or empty, or the
 * package has no launch activity.
 */
package com.quamedex.module.fastlogin.ui

import android.content.Context
import android.content.Intent
import com.quamedex.libcommon.helper.showToast

/**
 * 启动已安装的游戏，并把上号数据作为 extras 交给游戏；未安装时提示并返回 false
 */
internal fun launchGame(context: Context, packageName: String?, extras: Map<String, String?>): Boolean {
    val intent = packageName?.takeIf { it.isNotEmpty() }
        ?.let { context.packageManager.getLaunchIntentForPackage(it) }
    if (intent == null) {
        showToast("未检测到游戏，请先下载安装")
        return false
    }
    extras.forEach { (k, v) -> intent.putExtra(k, v) }
    // This lets a non-Activity context start the game.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    return true
}
