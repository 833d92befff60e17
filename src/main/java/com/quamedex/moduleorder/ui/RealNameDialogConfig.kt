/*
 * Fills the dialog for a user without real-name verification. It uses the server message as
 * content, a cancel button with an empty handler, and a confirm button that opens ID-card binding.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.user.AuthStatusInfo

class RealNameDialogConfig(
    private val task: CheckUserFactNameTask,
    private val response: ApiResponse<*>
) {
    fun configureDialog(builder: DialogDefaultStyle.Builder) {
        builder.setTitle("提示")
        val info = response.data as? AuthStatusInfo
        builder.setContent(info?.message?.toString() ?: "")
        builder.setNegativeButton("取消") { }
        builder.setPositiveButton("去实名", RealNameClickHandler::onRealNameClick)
    }
}
