/*
 * Copies text to the system clipboard as plain text, showing a toast and returning false when the
 * clipboard service throws a SecurityException.
 */
package com.quamedex.libcommon.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.quamedex.libcommon.helper.showToast

object ClipboardHelper {

    /**
     * 复制文本到剪贴板
     */
    fun copyToClipboard(context: Context, text: String?): Boolean {
        return try {
            val clipData = ClipData.newPlainText("label", text)
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(clipData)
            true
        } catch (e: SecurityException) {
            showToast("复制失败")
            false
        }
    }
}
