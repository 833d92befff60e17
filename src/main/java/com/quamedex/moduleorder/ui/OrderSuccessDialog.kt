/*
 * Shows the message carried by an OrderSuccessVO response, with a single confirm button.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.moduleorder.vo.OrderSuccessVO

internal class OrderSuccessDialog(
    private val result: ApiResponse<*>
) : Function1<DialogBasicStyle.Builder, Unit> {
    override fun invoke(builder: DialogBasicStyle.Builder) {
        // data must be an OrderSuccessVO or null, or the cast throws, and a null data or message
        // displays as null.
        val data = result.data as OrderSuccessVO?
        builder.setContent(data?.message.toString())
        builder.setPositiveButton("确定")
    }
}
