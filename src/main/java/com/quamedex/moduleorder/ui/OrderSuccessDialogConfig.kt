/*
 * Fills a dialog builder with the result of placing an order: a fixed title, the message from the
 * response's OrderSuccessVO, a cancel button that opens the real-name guide dialog, and a confirm
 * button that runs ModifyOrderClickListener.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.moduleorder.vo.OrderSuccessVO

/**
 * @Name OrderSuccessDialogConfig
 * @Package com.quamedex.moduleorder.ui
 * @Description  下单结果提示弹窗
 */
internal class OrderSuccessDialogConfig(
    private val result: ApiResponse<*>,
    private val supportFragmentManager: FragmentManager
) : (DialogDefaultStyle.Builder) -> Unit {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        val title = "提示"
        builder.setTitle(title)
        // Response data, when present, must be an OrderSuccessVO, or this cast throws.
        val content = result.data?.let { (it as OrderSuccessVO).message }
        builder.setContent("$content")
        builder.setNegativeButton("取消") {
            // Cancel shows the real-name guide dialog, and does nothing without a router service.
            OrderRouterLocator.getService()?.showRealNameGuideDialog(supportFragmentManager, false)
        }
        builder.setPositiveButton("前往修改", ModifyOrderClickListener)
    }
}
