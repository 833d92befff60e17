/*
 * Builds a refund result dialog whose title depends on whether the response succeeded and whose
 * body is the response message, which must be non-null, with a single acknowledge button.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle

/**
 * @Name RefundResultConfig
 * @Package com.quamedex.moduleorder.ui
 * @Description 退款结果弹窗配置
 */
internal class RefundResultConfig(private val result: ApiResponse<*>) :
    (DialogDefaultStyle.Builder) -> Unit {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        val title = if (result.isSuccessful()) "退款申请成功" else "退款申请失败"
        val content = result.message
        builder.setTitle(title)
        builder.setContent(content!!)
        builder.setPositiveButton("我知道了")
    }
}
