/*
 * Builds an order-failure dialog from the API response's message, with a positive button that
 * opens the credit score page.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulecommonex.user.UserServiceProvider

internal class OrderFailureDialog(
    private val result: ApiResponse<*>
) : Function1<DialogBasicStyle.Builder, Unit> {
    override fun invoke(builder: DialogBasicStyle.Builder) {
        builder.setTitle("下单提示")
        // Every occurrence of 官方 is removed, and a null message is shown as the text null because
        // toString runs on the null result.
        builder.setContent(result.message?.replace("官方", "").toString())
        builder.setNegativeButton("取消")
        builder.setPositiveButton("积分明细") {
            UserServiceProvider.service?.openCreditScore()
        }
    }
}
