/*
 * Fills the dialog for status 20181222 when modify_authname is 0. It uses the response message as
 * content, empty if missing, and a confirm button with no handler passed.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.user.AuthStatusInfo

class SuccessDialogConfig(
    private val response: ApiResponse<*>
) {
    fun configureSuccessDialog(builder: DialogDefaultStyle.Builder) {
        val info = response.data as? AuthStatusInfo
        builder.setContent(info?.message?.toString() ?: "")
        builder.setPositiveButton("确定")
    }
}
