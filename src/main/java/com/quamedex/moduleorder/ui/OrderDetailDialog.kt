package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.AuthStatusInfo
import com.quamedex.modulecommonex.user.UserServiceProvider

internal class OrderDetailDialog(
    private val task: CheckUserFactNameTask,
    private val result: ApiResponse<*>
) : Function1<DialogDefaultStyle.Builder, Unit> {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        builder.setTitle("提示")
        // data must be AuthStatusInfo or null, or the cast throws. A null message shows as empty.
        val data = result.data as AuthStatusInfo?
        builder.setContent(data?.message?.toString() ?: "")
        builder.setNegativeButton("取消") {
            // Cancel shows the real-name guide dialog on the task's fragment manager.
            OrderRouterLocator.service?.showRealNameGuideDialog(task.supportFragmentManager, false)
        }
        builder.setPositiveButton("去实名") {
            UserServiceProvider.service?.openBindIdCard()
        }
    }
}
