/*
 * Fills a dialog builder that offers to modify the real-name details. Cancel shows the order
 * service's real-name guide dialog, and confirm goes to RealNameClickHandler.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.AuthStatusInfo

class ModifyOrderDialogConfig(
    private val task: CheckUserFactNameTask,
    private val response: ApiResponse<*>
) {
    fun configureModifyDialog(builder: DialogDefaultStyle.Builder) {
        builder.setTitle("提示")
        val info = response.data as? AuthStatusInfo
        // Content falls back to empty when data is absent, is not an AuthStatusInfo, or has no
        // message.
        builder.setContent(info?.message?.toString() ?: "")
        builder.setNegativeButton("取消") {
            // Nothing is shown if getService returns null.
            OrderRouterLocator.getService()?.showRealNameGuideDialog(task.supportFragmentManager, false)
        }
        builder.setPositiveButton("前往修改", RealNameClickHandler::onRealNameClick)
    }
}
